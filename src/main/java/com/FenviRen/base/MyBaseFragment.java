/*
 * Empty base fragment that adds nothing to the support-library Fragment.
 */
package com.FenviRen.base;

import android.support.v4.app.Fragment;

public class MyBaseFragment extends Fragment {

}
