/*
 * Searches the activity's contacts in the background, passing the first String parameter as the
 * query to ContactSearcher.search with a fresh list, and returns its result.
 */
package com.brinofen.sxy.ui;

import android.os.AsyncTask;

import com.brinofen.sxy.person.ContactSearcher;

import java.util.ArrayList;
import java.util.List;

final class LoadPersonsTask extends AsyncTask {
    final NewTalkChoosePersonAty activity;

    LoadPersonsTask(NewTalkChoosePersonAty a) {
        this.activity = a;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String query;
        String[] queryParams = (String[]) params;
        List result = null;
        // With a null or empty parameter array no search runs and null is returned.
        if (queryParams != null && queryParams.length > 0) {
            query = queryParams[0];
            ContactSearcher.getInstance();
            result = ContactSearcher.search(
                this.activity.contacts, query, new ArrayList());
        }
        return result;
    }
}
