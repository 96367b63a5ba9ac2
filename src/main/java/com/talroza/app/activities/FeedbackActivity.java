package com.talroza.app.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.analytics.Analytics;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.helpers.EmailSender;
import com.talroza.app.helpers.RateAppHelpers;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

//Отзыв - отправляем сообщение по отзыву на email
public class FeedbackActivity extends AppBaseActivity implements EmailSender.SendEmailListener, TextWatcher {

    private Button mSendMessageButton;
    private EditText email;
    private EditText message;
    private TextView deviceInfo;
    /**
     * Fixed subject line for every feedback email.
     */
    private static final String EMAIL_SUBJECT_FEEDBACK = "Приложение Android. Отзыв";//Тема письма

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initToolbar(true);
        initMessages();

        initAndSetupMessageAndContactField();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //Инициализируем необходимые виджеты и события к ним
    private void initAndSetupMessageAndContactField() {
        mSendMessageButton = (Button) findViewById(R.id.send_message_btn);
        email = (EditText) findViewById(R.id.email);
        message = (EditText) findViewById(R.id.message);
        deviceInfo = (TextView) findViewById(R.id.device_info);

        // The same device text is shown here and added to the email body.
        deviceInfo.setText(getDeviceInfo());//Текст с информацией об устройстве

        //Если пользователь авторизован берём его email из настроек
        if (ServerAPI.isLoggedIn()) {
            // The prefill happens before the text listeners are attached at 634, so it does not
            // run setStateButton.
            email.setText(SharedPreferencesHelper.getUserEmail());
        }

        mSendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event is sent on every tap, before the send result is known.
                Analytics.event("AppRater", "Не нравится приложение, отправил отзыв");
                //Показываем диалоговое окно
                showProgressDialog(0, R.string.loading, true);
                //Отправляем сообщение на email
                String contact = email.getText().toString();
                // The contact email goes in both as the sender and inside the message body.
                EmailSender.sendEmail(contact,
                        EmailSender.getMessageToEmail(getEmailMessage(), contact),
                        EMAIL_SUBJECT_FEEDBACK,
                        FeedbackActivity.this);
            }
        });

        // Both fields share one listener so either edit re-checks the button.
        email.addTextChangedListener(this);
        message.addTextChangedListener(this);
    }

    //Управляем состоянием активности кнопки отправки сообщения
    private void setStateButton() {
        String text = message.getText().toString();
        String contact = email.getText().toString();

        //Если поле сообщения не пустое и email корректный то включаем кнопку
        mSendMessageButton.setEnabled(!text.isEmpty() && ValidateHelper.isEmail(contact));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //При изменении поля ввода устанавливаем состояние отправки кнопки
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in either field.
        setStateButton();
    }

    //Если успешная отправка письма на сервер то закрываем диалоговое окно и возвращаемся на предыдущую активность
    @Override
    public void onEmailSendSuccessful() {
        dismissProgressDialog();
        // Closes this screen after a successful send.
        onBackPressed();
    }

    //При ошибке оповещаем об этом пользователя
    @Override
    public void onEmailSendError(String message) {
        dismissProgressDialog();
        // The dialog is closed and the screen stays open so the user can retry.
        getMessages().showErrors(message);
    }

    //Формируем информацию об устройстве
    private String getDeviceInfo() {
        //Текст об устройстве пользователя
        String deviceInfo =
                getResources().getString(R.string.device) + ": " + Build.MANUFACTURER + " " + Build.MODEL + "\n" +
                        getResources().getString(R.string.android_version) + ": " + Build.VERSION.RELEASE + "\n" +
                        getResources().getString(R.string.app_version) + ": " + RateAppHelpers.getAppVersion() + "\n\n" +
                        getResources().getString(R.string.send_by) + " " + Build.MANUFACTURER + " " + Build.MODEL;
        // Yields lines such as "Device: <manufacturer> <model>", then Android version, app
        // version, a blank line and a "sent by" line.
        return deviceInfo;
    }

    //Формируем тело письма
    private String getEmailMessage() {
        // Message text first, then the device block after one newline.
        return message.getText().toString() + "\n" + getDeviceInfo();
    }
}
