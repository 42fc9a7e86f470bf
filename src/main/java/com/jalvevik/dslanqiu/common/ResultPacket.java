package com.jalvevik.dslanqiu.common;

/**
 * The result of a request: a new packet is no error; DoResponseData or DealProcess set the
 * error flag, the code and the text shown to the user.
 */
public class ResultPacket {

	private boolean isError = false;
	private String resultCode = "";
	private String description = "";

	public ResultPacket() {
	}

	public ResultPacket(boolean isError, String resultCode, String description) {
		this.isError = isError;
		this.resultCode = resultCode;
		this.description = description;
	}

	public boolean getIsError() {
		return isError;
	}

	public void setIsError(boolean isError) {
		this.isError = isError;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
