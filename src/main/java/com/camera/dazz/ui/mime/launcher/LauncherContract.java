/*
 * Pairs the launcher view, which moves on through toMain, with a presenter started through
 * initWithPermissions.
 */
package com.camera.dazz.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {

    interface View extends BaseView {

        void toMain();
    }

    interface Presenter extends BasePresenter {

        void initWithPermissions();
    }
}
