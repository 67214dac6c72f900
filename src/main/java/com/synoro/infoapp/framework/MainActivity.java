package com.synoro.infoapp.framework;

import com.synoro.infoapp.framework.menuview.GridRecyclerViewInterfaceActivity;

/**
 * The main menu: started without extras, so its request is section 1, shown as the grid.
 */
public class MainActivity extends GridRecyclerViewInterfaceActivity {
}
