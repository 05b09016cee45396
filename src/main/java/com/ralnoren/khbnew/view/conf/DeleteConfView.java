/*
 * Receives a plain message after a conf deletion succeeds, or an error.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;

public interface DeleteConfView extends BaseView {

    void onDeleteConfSuccess(String mag);
}
