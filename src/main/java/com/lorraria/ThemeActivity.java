package com.lorraria;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.f;
import android.support.v4.a.g;
import android.support.v4.a.i;
import android.support.v4.a.l;
import android.support.v4.view.ViewPager;

/**
 * Shows the same three theme pages as Main, without ads, settings or the recommendation image.
 */
public class ThemeActivity extends g {
	SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme);
        prefs=PreferenceManager.getDefaultSharedPreferences(ThemeActivity.this);
         
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ThemePagerAdapter(f()));
        // All three callbacks are empty, so moving between pages triggers nothing here.
        pager.setOnPageChangeListener(new ViewPager.f() {
            public void a(int position) {
            }
            
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }
     
            public void b(int state) {
            }
        });
        
    }
    
    
    /**
     * Same pages and titles as Main.MainPagerAdapter; positions, titles and fragments must stay
     * aligned with PAGE_COUNT of 3.
     */
    public static class ThemePagerAdapter extends l {
        
        final int PAGE_COUNT = 3;
 
        private String[] titles = new String[]{ "Local", "Recommended",
				"More Apps"};
        
        public ThemePagerAdapter(i fm) {
            super(fm);
        }
 
        @Override
        public int b() {
            return PAGE_COUNT;
        }
 
        @Override
        public f a(int position) {
            // Positions outside 0 to 2 return null.
            f f=null;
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
        public CharSequence c(int position) {
            // A position above 2 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }
    
}
