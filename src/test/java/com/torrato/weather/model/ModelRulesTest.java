/*
 * Checks the rules under the model layer directly. It covers ResultsModel's parsing of the
 * server's reply envelope, a login refusal reaching the caller through MemberModel via
 * StartTest.call, the TimeUtils, NumUtils and JudgeInfoUtils formats, and ThtGson's lenient
 * reading of numbers. The time checks set the default zone to GMT+8 and restore the previous zone
 * in finally, so later tests are unaffected.
 */
package com.torrato.weather.model;

import com.torrato.foundation.utils.format.JudgeInfoUtils;
import com.torrato.foundation.utils.format.NumUtils;
import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.weather.AppTest;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.utils.adapter.ThtGson;

import org.junit.Test;

import java.util.TimeZone;

import static com.torrato.weather.start.StartTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under the model layer: the reply envelope, number and time formats, lenient numbers. */
public class ModelRulesTest extends AppTest {

    @Test
    public void replyEnvelopeNonEnvelopeAndRefusal() {
        ResultsModel ok = ResultsModel.getInstanceFromStr("{\"state\":1,\"errorMsg\":\"\",\"datas\":[{\"a\":1}]}");
        assertEquals(1, ok.getState());
        // An array in datas comes back as its raw JSON text.
        assertEquals("[{\"a\":1}]", ok.getJsonDatas());
        // A string in datas is returned unchanged.
        assertEquals("3.0", ResultsModel.getInstanceFromStr("{\"state\":1,\"datas\":\"3.0\"}").getStringDatas());
        // Each of these lacks a usable envelope: HTML, empty, null, a JSON array, and an object
        // without state. Every one gets a state other than 1 and the message "数据异常".
        for (String notEnvelope : new String[]{"<html>502</html>", "", null, "[1]", "{\"datas\":1}"}) {
            ResultsModel bad = ResultsModel.getInstanceFromStr(notEnvelope);
            assertTrue(bad.getState() != 1);
            assertEquals("数据异常", bad.getErrorMsg());
        }
        // A refusal from the server reaches the caller with its message
        Object refused = call(ib -> new MemberModel().toLogin("13800000000", "wrong", ib));
        assertEquals(0, ((ResultsModel) refused).getState());
        assertEquals("用户名或密码错误", ((ResultsModel) refused).getErrorMsg());
    }

    @Test
    public void timesNumbersAndMobiles() {
        TimeZone before = TimeZone.getDefault();
        // 1494901800 seconds is 2017-05-16 02:30 UTC, which is 10:30 in GMT+8, so the expected
        // texts hold only in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            assertEquals("2017-05-16 10:30", TimeUtils.transferStringToDate("yyyy-MM-dd HH:mm", "1494901800"));
            // Spaces around the seconds are accepted.
            assertEquals("2017-05-16", TimeUtils.formatTimeToDate(" 1494901800 "));
            assertEquals("", TimeUtils.transferStringToDate("yyyy-MM-dd", ""));
            // Text that is not a number gives "".
            assertEquals("", TimeUtils.transferStringToDate("yyyy-MM-dd", "昨天"));
            assertEquals("", TimeUtils.formatTimeToDate(null));
        } finally {
            TimeZone.setDefault(before);
        }
        // 9.7E-4 is 0.00097, which rounds to "0.00" at two places, so scientific notation is
        // accepted as input.
        assertEquals("0.00", NumUtils.round("9.7E-4", 2));
        // 1.25E3 is 1250, printed with one decimal as "1250.0".
        assertEquals("1250.0", NumUtils.round("1.25E3", 1));
        // The nearest double to 12.345 lies just below it, so getting "12.35" shows the half is
        // rounded up on the decimal value.
        assertEquals("12.35", NumUtils.round("12.345", 2));

        assertTrue(JudgeInfoUtils.isMobilePhoneVerify("13800000000"));
        assertTrue(JudgeInfoUtils.isMobilePhoneVerify("19912345678"));
        // These are rejected: a second digit of 2, 10 digits, 12 digits, a leading 2, a letter,
        // and the empty string.
        for (String bad : new String[]{"12800000000", "1380000000", "138000000000", "23800000000", "1380000000a", ""}) {
            assertFalse(bad, JudgeInfoUtils.isMobilePhoneVerify(bad));
        }
    }

    @Test
    public void lenientNumbersOnTheMembersBoxedFields() {
        // The boxed double fields get an empty string, numeric text, plain text and a bare number.
        TorratoMemberModel m = ThtGson.genGson().fromJson("{\"key\":\"k\",\"proportion\":\"\",\"available_predeposit\":\"12.5\","
                + "\"freeze_predeposit\":\"abc\",\"available_rc_balance\":3}", TorratoMemberModel.class);
        assertEquals(12.5, m.available_predeposit, 0);
        assertEquals(3.0, m.available_rc_balance, 0);
        // "" and text leave the field at its 0.0, so reading it cannot throw
        assertEquals(0.0, m.proportion, 0);
        assertEquals(0.0, m.freeze_predeposit, 0);
        // Numeric text "3.0" is also read as the Integer 3.
        assertEquals(Integer.valueOf(3), ThtGson.genGson().fromJson("\"3.0\"", Integer.class));
    }
}
