/*
 * Holds the mine page's container and its four text entries, each looked up by id from the given
 * root view. A field is null for any id the layout lacks.
 */
package com.camera.dazz.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.camera.dazz.R;

public class FraMainMineBinding {

    public final FrameLayout container;
    public final TextView llMineMessage;
    public final TextView llMineAboutUs;
    public final TextView llMineYinsi;
    public final TextView llMineTiaokuan;

    public FraMainMineBinding(View root) {
        container = root.findViewById(R.id.container);
        llMineMessage = root.findViewById(R.id.ll_mine_message);
        llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
        llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
        llMineTiaokuan = root.findViewById(R.id.ll_mine_tiaokuan);
    }
}
