/*
 * Implements TipDialogListener for the download prompt; it keeps only its
 * FavorableShareClickListener and adds no behaviour.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class FavorableShareDownloadListener implements TipDialogListener {
    final FavorableShareClickListener owner;

    FavorableShareDownloadListener(FavorableShareClickListener favorablesharelistener) {
        owner = favorablesharelistener;
    }
}
