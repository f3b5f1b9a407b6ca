/*
 * Holds the main screen's pager and its three radio buttons, looked up by id from the given root.
 * A field is null when the layout lacks that id.
 */
package com.camera.dazz.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.camera.dazz.R;

public class ActivityMainBinding {

    public final ViewPager mainPage;
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbMine;

    public ActivityMainBinding(View root) {
        mainPage = root.findViewById(R.id.main_page);
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbMine = root.findViewById(R.id.rb_mine);
    }
}
