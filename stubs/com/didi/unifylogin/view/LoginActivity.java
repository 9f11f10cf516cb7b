// Stand-in for the sign-in SDK (outside code): its login page. A phone number, a code and the
// agreement box ticked sign in (LoginFacade.login); no code is sent or checked.
package com.didi.unifylogin.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.unifylogin.api.ILoginConfigApi;
import com.didi.unifylogin.api.LoginFacade;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        EditText phone = field(page, "phone", "手机号", InputType.TYPE_CLASS_PHONE);
        EditText code = field(page, "code", "验证码", InputType.TYPE_CLASS_NUMBER);
        CheckBox agree = new CheckBox(this);
        agree.setTag("agree");
        agree.setText("我已阅读并同意");
        agree.setChecked(LoginFacade.isLawsAgreed());
        page.addView(agree);
        for (ILoginConfigApi.Law law : LoginFacade.getLaws()) {
            TextView link = new TextView(this);
            link.setText(law.name);
            link.setTextColor(law.color);
            page.addView(link);
        }
        Button login = new Button(this);
        login.setTag("login");
        login.setText("登录");
        login.setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (number.isEmpty()) {
                phone.setError("请输入手机号");
            } else if (code.getText().toString().trim().isEmpty()) {
                code.setError("请输入验证码");
            } else if (!agree.isChecked()) {
                agree.setError("请先同意协议");
            } else {
                LoginFacade.login(this, number);
                finish();
            }
        });
        page.addView(login);
        setContentView(page);
    }

    private EditText field(LinearLayout page, String tag, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        field.setInputType(inputType);
        page.addView(field);
        return field;
    }
}
