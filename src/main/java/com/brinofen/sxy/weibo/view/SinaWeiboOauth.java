/*
 * Declares an activity that takes all of its behaviour from BaseAty and adds nothing of its own.
 */
package com.brinofen.sxy.weibo.view;

import com.brinofen.sxy.ui.BaseAty;

public class SinaWeiboOauth extends BaseAty {
}
