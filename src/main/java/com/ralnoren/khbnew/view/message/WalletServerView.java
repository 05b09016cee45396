/*
 * Success and error callbacks for wallet server data, declared directly rather than through
 * BaseView.
 */
package com.ralnoren.khbnew.view.message;

import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;

public interface WalletServerView {
    void onWalletServerSuccess(WalletServerBean walletServerBean);

    void onWalletServerError(String meg);
}
