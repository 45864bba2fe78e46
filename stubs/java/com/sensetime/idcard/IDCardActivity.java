// Stand-in for SenseTime's ID card scan screen: the user names a picture of the card and types its
// fields (front: name, sex, birth date, address, number; back: validity); the side is the one asked for
// in "com.sensetime.idcard.recognizeMode", or, when none is, the front if a name or number is typed.
package com.sensetime.idcard;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.sensetime.card.CardActivity;
import com.torderel.platform.R;

public class IDCardActivity extends CardActivity {

    public static final String EXTRA_RECOGNIZE_MODE = "com.sensetime.idcard.recognizeMode";

    private IDCardRecognizer.Mode mode;

    @Override
    protected int formLayout() {
        return R.layout.stub_idcard_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = (IDCardRecognizer.Mode) getIntent().getSerializableExtra(EXTRA_RECOGNIZE_MODE);
        if (mode == IDCardRecognizer.Mode.FRONT) {
            findViewById(R.id.stub_idcard_back_fields).setVisibility(View.GONE);
        } else if (mode == IDCardRecognizer.Mode.BACK) {
            findViewById(R.id.stub_idcard_front_fields).setVisibility(View.GONE);
        }
    }

    @Override
    protected Parcelable readCard() {
        IDCard.Side side;
        if (mode == IDCardRecognizer.Mode.FRONT) {
            side = IDCard.Side.FRONT;
        } else if (mode == IDCardRecognizer.Mode.BACK) {
            side = IDCard.Side.BACK;
        } else {
            side = TextUtils.isEmpty(field(R.id.stub_idcard_name, false)) && TextUtils.isEmpty(field(R.id.stub_idcard_number, false))
                    ? IDCard.Side.BACK : IDCard.Side.FRONT;
        }
        if (side == IDCard.Side.FRONT) {
            String name = field(R.id.stub_idcard_name, true);
            String number = field(R.id.stub_idcard_number, true);
            if (name == null || number == null) {
                return null;
            }
            return new IDCard(side, name, field(R.id.stub_idcard_sex, false), field(R.id.stub_idcard_birth, false),
                    field(R.id.stub_idcard_address, false), number, null);
        }
        String validity = field(R.id.stub_idcard_validity, true);
        if (validity == null) {
            return null;
        }
        return new IDCard(side, null, null, null, null, null, validity);
    }
}
