/*
 * Receives the base bean after a file is saved; it declares no error callback.
 */
package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.base.BaseBean;

public interface SaveView {
    void saveFile(BaseBean baseBean);
}
