/*
 * Hosts a three-tab main screen: a ViewPager of three fragments kept in sync with three radio
 * buttons in both directions. Checking a button moves the pager, and swiping checks the matching
 * button. The button's listener is detached during that change so it does not loop back into the
 * pager. reList lets other code refresh the second tab.
 */
package com.camera.dazz.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.camera.dazz.R;
import com.camera.dazz.databinding.ActivityMainBinding;
import com.camera.dazz.ui.adapter.MainAdapter;
import com.camera.dazz.ui.mime.main.fra.MineMainFragment;
import com.camera.dazz.ui.mime.main.fra.OneMainFragment;
import com.camera.dazz.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {

    /**
     * Index-aligned with mFragmentList and pager positions; onPageSelected looks buttons up by
     * page position, so both lists must keep the same order and length.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();

    List<Fragment> mFragmentList = new ArrayList<>();
    private OneMainFragment oneFra;

    private TwoMainFragment twoFra;

    private MineMainFragment mineFra;

    /**
     * Only check events act; an uncheck event for a button matches no case and does nothing. Each
     * id maps to a fixed page, for example rb_two → page 1.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_one:
                    binding.mainPage.setCurrentItem(0);
                    break;
                case R.id.rb_two:
                    binding.mainPage.setCurrentItem(1);
                    break;
                case R.id.rb_mine:
                    binding.mainPage.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        mineFra = MineMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(mineFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbMine);

        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit of 3 with three pages keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(mainAdapter);
        binding.mainPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 1 checks rbTwo with its listener removed, so setCurrentItem(1)
                // is not called again while the pager is already settling there.
                RadioButton preRadio = radiobuttons.get(position);
                preRadio.setOnCheckedChangeListener(null);
                preRadio.setChecked(true);
                preRadio.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Attached after the pager and adapter exist, because the listener calls
        // binding.mainPage.setCurrentItem.
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMine.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindEvent() {

    }

    /**
     * twoFra is assigned in initView, so this works only after the view is set up.
     */
    public void reList() {
        twoFra.showList();
    }
}
