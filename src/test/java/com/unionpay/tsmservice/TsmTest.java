/*
 * Checks that the TSM service's replies become typed result objects or error strings, and that a
 * parcelable model and the error-code mappings work. Every callback outcome is appended to got,
 * with parcelables from onResult and code:description strings from onError, so one ordered list
 * covers both paths. request returns the handler for a request type, and the test feeds it Bundles
 * built by answer.
 */
package com.unionpay.tsmservice;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.unionpay.tsmservice.data.ErrorCodes;
import com.unionpay.tsmservice.mi.data.MessageDetail;
import com.unionpay.tsmservice.result.CheckPhoneNumberResult;
import com.unionpay.tsmservice.result.DecryptPushMessageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The TSM service's answers through ResultHandler, its data models and error codes. */
@RunWith(RobolectricTestRunner.class)
public class TsmTest {
    private final List<Object> got = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        public void onResult(Bundle result) { got.add(result.getParcelable("result")); }
        public void onError(String errorCode, String errorDesc) { got.add(errorCode + ":" + errorDesc); }
    };

    /**
     * Always adds errorDesc bad, which becomes the description reported when the JSON cannot be
     * parsed.
     */
    private static Bundle answer(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("result", json);
        bundle.putString("errorDesc", "bad");
        return bundle;
    }

    @Test
    public void theTsmAnswersBecomeResultsOrErrors() throws Exception {
        TsmService service = new TsmService();
        service.request(TsmService.CHECK_PHONE_NUMBER, callback).onResult(answer("{\"phoneNumber\":\"138\",\"verifyStatus\":\"01\"}"));
        service.request(TsmService.DECRYPT_PUSH_MESSAGE, callback).onResult(answer("{\"decryptMessage\":\"hi\"}"));
        // Malformed JSON is routed to onError with an empty code, giving :bad.
        service.request(TsmService.CHECK_PHONE_NUMBER, callback).onResult(answer("{oops"));
        service.request(TsmService.DECRYPT_PUSH_MESSAGE, callback).onError("10002", "busy");
        CheckPhoneNumberResult phone = (CheckPhoneNumberResult) got.get(0);
        assertEquals(List.of("138", "01", "hi"), List.of(phone.phoneNumber, phone.verifyStatus, ((DecryptPushMessageResult) got.get(1)).decryptMessage));
        assertEquals(List.of(":bad", "10002:busy"), got.subList(2, 4));
    }

    @Test
    public void modelsComeBackFromTheirParcelsAndCodesMap() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("m1");
        parcel.writeString("2024");
        parcel.writeString("9");
        // Rewinds to the start so createFromParcel reads the three strings in write order: id,
        // date field, priority.
        parcel.setDataPosition(0);
        MessageDetail message = (MessageDetail) MessageDetail.CREATOR.createFromParcel(parcel);
        assertEquals(List.of("m1", "2024", "9"), List.of(message.messageId, message.messageDate, message.messagePriority));
        // 777 gains a leading 1 and X a leading 2, while null and an empty SDK code give 00000 and
        // 20000.
        assertEquals(List.of("00001", "00000", "1777"), List.of(ErrorCodes.mapErrorCode("10001"),
                ErrorCodes.mapErrorCode(null), ErrorCodes.mapErrorCode("777")));
        assertEquals(List.of("20000", "20044", "2X"), List.of(ErrorCodes.mapSdkErrorCode(""),
                ErrorCodes.mapSdkErrorCode("THIRD_PARTY_SDK_0002"), ErrorCodes.mapSdkErrorCode("X")));
    }
}
