/*
 * Parses server replies with Gson into the response beans and checks that they keep their values
 * after a round trip through Java serialization. The first test stores a student login and a
 * teacher login through SharePMananger and reads them back. It checks ids, credits and class ids,
 * some of which are strings in the JSON and are parsed as ints. The second test parses a moment
 * with nested replies, likes, ats and an attachment, a circle card with members, and a feedback
 * entry with a reply, copying each one.
 */
package com.renvenia.renrentong.http.response;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.renvenia.renrentong.app.SharePMananger;

@RunWith(RobolectricTestRunner.class)
public class ResponseBeansTest {

	/**
	 * One Gson instance serves both tests; it maps JSON keys to bean fields by name.
	 */
	private final Gson gson = new Gson();

	@Test
	public void loginRepliesAreKeptAndGiveTheDefaultClassAsTheCircleTabReadsIt() throws Exception {
		SharePMananger manager = SharePMananger.getInstance(RuntimeEnvironment.getApplication());
		// credits and class_id are JSON strings here, which is why the checks below parse them
		// with Integer.parseInt.
		manager.saveStudentLogin(gson.fromJson("{\"err_no\":0,\"message\":\"登录成功\",\"data\":{\"uid\":12,"
				+ "\"edu_id\":\"1001\",\"username\":\"s1\",\"identify\":\"2\",\"credits\":\"35\",\"token\":\"t\","
				+ "\"ext_data\":{\"class_id\":\"3\",\"truename\":\"张三\"}}}", LoginBeanResponse.class));
		LoginBeanResponse student = copy(manager.getStudentLogin()); // also handed on in a Bundle
		assertEquals(0, student.getErr_no());
		assertEquals(12, student.getData().getUid());
		assertEquals(35, Integer.parseInt(student.getData().getCredits()));
		assertEquals(3, Integer.parseInt(student.getData().getExt_data().getClass_id()));

		manager.saveTeacherLogin(gson.fromJson("{\"err_no\":0,\"message\":\"登录成功\",\"data\":{\"uid\":5,"
				+ "\"identify\":\"1\",\"credits\":\"10\",\"activeDegree\":\"4\",\"ext_data\":{\"truename\":\"李老师\","
				+ "\"teach_list\":[{\"class_id\":\"7\"},{\"class_id\":\"8\"}]}}}", TeacherBeanResponse.class));
		// A teacher login keeps its classes under teach_list, with each entry holding its own
		// class_id.
		TeacherBeanResponse teacher = copy(manager.getTeacherLogin());
		assertEquals(5, teacher.getData().getUid());
		assertEquals("李老师", teacher.getData().getExt_data().getTruename());
		assertEquals(7, Integer.parseInt(teacher.getData().getExt_data().getTeach_list().get(0).getClass_id()));
		// activeDegree stays a string and is compared as text.
		assertEquals("4", teacher.getData().getActiveDegree());
	}

	@Test
	public void repliesThatTravelBetweenScreensSurviveSerialization() throws Exception {
		// getData unwraps the moment from the reply envelope; every nested reply, like, at and
		// attachment bean must be Serializable for copy to succeed.
		ClassTagBean moment = gson.fromJson("{\"err_no\":0,\"data\":{\"id\":9,\"uid\":12,\"identify\":\"2\",\"truename\":\"张三\","
				+ "\"content\":\"hi\",\"create_at\":1500000000,\"likeCount\":1,\"tag\":\"阅读\",\"tag_id\":2,\"group_confirm\":\"0\","
				+ "\"class_id\":\"3\",\"replies\":[{\"id\":1,\"content\":\"c\",\"from_uid\":5,\"from_truename\":\"李老师\","
				+ "\"toReply\":[{\"id\":2,\"content\":\"r\",\"from_uid\":12,\"to_reply_id\":1,\"to_truename\":\"李老师\"}]}],"
				+ "\"likes\":[{\"uid\":5,\"truename\":\"李老师\",\"is_friends\":1,\"identify\":1}],"
				+ "\"ats\":[{\"uid\":6,\"truename\":\"王五\",\"is_friends\":0,\"identify\":2}],\"groupAts\":[],"
				+ "\"attachments\":[{\"attachment_type\":3,\"attachmentInfo\":{\"attachment_src\":\"v.mp4\","
				+ "\"attachment_src_image\":\"v.jpg\",\"ori_name\":\"v.mp4\"}}]}}", CommentBean.class).getData();
		// Replaces the parsed bean with its deserialized copy, so the checks below run on the
		// copy.
		moment = copy(moment);
		// A reply to a reply sits two levels down, first under replies and then under toReply.
		assertEquals(2, moment.getReplies().get(0).getToReply().get(0).getId());
		assertEquals(1, moment.getLikes().get(0).getIdentify());
		assertEquals("v.jpg", moment.getAttachments().get(0).getAttachmentInfo().getAttachment_src_image());

		CircleCardBean card = copy(gson.fromJson("{\"data\":{\"id\":4,\"name\":\"读书会\",\"found_uid\":\"12\","
				+ "\"circleMomberList\":[{\"uid\":5,\"truename\":\"李老师\"}]}}", CircleCardBean.class));
		assertEquals("李老师", card.getData().getCircleMomberList().get(0).getTruename());

		// Only the first list entry is copied, and it must carry its reply list and their
		// attachments with it.
		FeedbackListData_data feedback = copy(gson.fromJson("{\"err_no\":0,\"data\":{\"list\":[{\"category_id\":\"1\","
				+ "\"content\":\"q\",\"update_at\":\"1500000000\",\"attachment\":[{\"url\":\"a.png\"}],"
				+ "\"reply\":[{\"content\":\"a\",\"update_at\":\"1500000000\",\"attachment\":[{\"url\":\"b.png\"}]}]}],"
				+ "\"page\":{\"nextPage\":0}}}", FeedbackListBean.class).getData().getList().get(0));
		assertEquals("b.png", feedback.getReply().get(0).getAttachment().get(0).getUrl());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Serializable> T copy(T bean) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(bean);
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}
}
