/*
 * Hosts an address picker view and returns the chosen province, city, country and street to the
 * activity that started it. Callers start it through launch, which uses REQUEST_CODE. They read
 * the four values from the result Intent under the same keys that are put here.
 */
package com.valnenex.app.oldman.ui.addresspicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.addresspicker.interfaces.PickerResultCallBack;
import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;
import com.valnenex.app.oldman.ui.addresspicker.view.AddressPickerView;

public class AddressPickerSimpleActivity extends AppCompatActivity
{
    public static int REQUEST_CODE = 1008;
    private AddressPickerView pickerView;

    public static void launch(Activity activity)
    {
        activity.startActivityForResult(new Intent(activity, AddressPickerSimpleActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_act_address_picker);
        pickerView = (AddressPickerView)findViewById(R.id.pickerView);
        // The callback ends the screen: it packs the four picks into the result with RESULT_OK and
        // finishes, so a back press instead returns without these extras.
        pickerView.setPickerResultCallBack(new PickerResultCallBack()
        {
            @Override
            public void onResult(OldAddressBean province, OldAddressBean city, OldAddressBean country, OldAddressBean street)
            {
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("country", country);
                intent.putExtra("street", street);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
