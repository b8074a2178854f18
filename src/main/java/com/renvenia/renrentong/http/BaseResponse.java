/*
 * Holds the error code, error message and cid of an API reply; isOK tests the code against
 * MsgCodeUtil.STATUS_OK, while isExists, isNoExists and isError test the message against
 * MsgCodeUtil strings.
 */
package com.renvenia.renrentong.http;

/**
 * 类功能描述：接口返回数据基类
 * 
 * 
 */
public class BaseResponse {

	private String errorCode;
	private String errorMessage;
	private int cid;

	/**
	 * 0成功
	 * 
	 * @return
	 */
	public boolean isOK() {
		// The constant is the receiver of equals, so a null errorCode gives false; errorCode "0"
		// gives true and "1" gives false.
		return MsgCodeUtil.STATUS_OK.equals(errorCode)
				| MsgCodeUtil.STATUS_OK.equals(errorCode);
	}

	public boolean isExists() {
		return MsgCodeUtil.EXISTS.equals(errorMessage);
	}

	public boolean isNoExists() {
		return MsgCodeUtil.NOEXISTS.equals(errorMessage);
	}

	public boolean isError() {
		return MsgCodeUtil.ERROR.equals(errorMessage);
	}

	/**
	 * 获取错误信息
	 * 
	 * @return
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * 设置错误信息
	 * 
	 * @param errorMessage
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

}
