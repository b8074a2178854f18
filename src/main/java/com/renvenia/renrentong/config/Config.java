package com.renvenia.renrentong.config;

import com.renvenia.renrentong.utils.LogUtil;

/**
 * 项目配置.
 */
public class Config {

	// ---------------------------------------------------------------------- //
	// 调试模式配置

	/** 开发者模式 */
	public static final LogUtil.DEBUG DEVELOPER_MODE = LogUtil.DEBUG.FALSE;

}
