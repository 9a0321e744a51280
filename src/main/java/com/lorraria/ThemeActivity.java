/*
 * Shows the same three theme pages as the home screen in a ViewPager, without ads or a page-change
 * action. Default preferences are loaded on create, and the page listener's callbacks are all
 * empty. ThemePagerAdapter maps positions 0 to 2 to the installed, online and category fragments
 * and titles each page from the same index.
 */
package com.lorraria;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public class ThemeActivity extends FragmentActivity {
	SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme);
        prefs=PreferenceManager.getDefaultSharedPreferences(ThemeActivity.this);
         
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ThemePagerAdapter(getSupportFragmentManager()));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
            }
            
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
     
            public void onPageScrollStateChanged(int state) {
            }
        });
        
    }
    
    
    public static class ThemePagerAdapter extends FragmentPagerAdapter {
        
        /**
         * Must agree with titles.length and the cases in getItem, since the pager asks only for
         * positions below this count.
         */
        final int PAGE_COUNT = 3;
 
        private String[] titles = new String[]{ "Local", "Recommended",
				"More Apps"};
        
        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }
 
        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
 
        @Override
        public Fragment getItem(int position) {
            // Returned as null for any position outside 0 to 2.
            Fragment f=null;
            switch(position)
            {
                case 0:
                	f=InstalledThemesFragment.newInstance();
                	break;
                case 1:
                	f=OnlineThemesFragment.newInstance();
                	break;
                case 2:
                	f=ThemeCategoryFragment.newInstance();
                	break;
            }
            return f;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // A position above 2 would throw ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }
    
}
