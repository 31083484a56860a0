/*
 * Opens the address picker from a button and shows the returned address in a toast.
 * ButterKnife.bind must run after setContentView so the binder can find tvAddress and btnAddress
 * in the layout.
 */
package com.valnenex.app.oldman.ui.addresspicker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;

public class AddressTestActivity extends AppCompatActivity
{

    // bound by AddressTestActivity$$ViewBinder
    TextView tvAddress;
    /**
     * Left package-private so the binder in the same package can assign them.
     */
    Button btnAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_test);
        ButterKnife.bind(this);
    }

    public void onViewClicked()
    {
        AddressPickerSimpleActivity.launch(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results fall through without reading any extras.
        if (requestCode == AddressPickerSimpleActivity.REQUEST_CODE)
        {
            if (resultCode == RESULT_OK)
            {
                OldAddressBean province = (OldAddressBean)data.getSerializableExtra("province");
                OldAddressBean city = (OldAddressBean)data.getSerializableExtra("city");
                OldAddressBean country = (OldAddressBean)data.getSerializableExtra("country");
                OldAddressBean street = (OldAddressBean)data.getSerializableExtra("street");
                // The names are joined with no separators, so parts named A, B, C and D show as
                // "ABCD".
                Toast.makeText(this, province.getName() + city.getName() + country.getName() + street.getName(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
