// Stand-in for Android-PickerView IPickerViewData: an option that supplies the text its wheel row shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
