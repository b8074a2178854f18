/*
 * Pairs an attachment type code with its AttachmentBean file info; the setter lets the client
 * replace that info on an existing object.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * An attachment of a moment: attachment_type 1 image, 2 file, 3 video.
 */
public class ClassAttachBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes other than 1, 2 or 3 are given no meaning by this class.
	 */
	private int attachment_type;
	private AttachmentBean attachmentInfo;

	public int getAttachment_type() {
		return attachment_type;
	}

	public AttachmentBean getAttachmentInfo() {
		return attachmentInfo;
	}

	public void setAttachmentInfo(AttachmentBean attachmentInfo) {
		this.attachmentInfo = attachmentInfo;
	}
}
