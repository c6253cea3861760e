// Stand-in for Android-PickerView OptionsPickerView: linked option wheels (the second wheel lists the entries under
// the first wheel's choice); confirm reports the chosen positions to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal, 0);
            }
        });
    }

    private static String label(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = label(items.get(i));
        }
        return out;
    }

    private void fillSecond(int option1, int option2) {
        List<T> second = null;
        if (mOptions2Items != null && option1 >= 0 && option1 < mOptions2Items.size()) {
            second = mOptions2Items.get(option1);
        }
        wheel2.setVisibility(mOptions2Items == null ? View.GONE : View.VISIBLE);
        setWheelLabels(wheel2, labels(second), option2);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        setWheelLabels(wheel1, labels(options1Items), 0);
        fillSecond(0, 0);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener == null || mOptions1Items == null || mOptions1Items.isEmpty()) {
            return;
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
    }
}
