/*
 * Load-more listener for AccountenquiryAty that advances pageIndex by one and requests that page
 * of records.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.widget.OnLoadMoreListener;

final class PageLoadListener implements OnLoadMoreListener {
    final AccountenquiryAty              accountenquiryAty;

    private final int          pageSize;

    PageLoadListener(AccountenquiryAty aty,
            int pageSize) {
        accountenquiryAty = aty;
        this.pageSize = pageSize;
    }

    @Override
    public final void onLoadMore(){
        // The index is incremented before the request, so from pageIndex 1 a load-more asks for
        // page 2.
        accountenquiryAty.pageIndex += 1;
        accountenquiryAty.requestRecords(
                accountenquiryAty.pageIndex,
                accountenquiryAty.pageSize, pageSize);
    }

}
