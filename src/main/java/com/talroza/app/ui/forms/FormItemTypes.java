/*
 * Integer type codes that ContactsFormGeneration assigns through setType; the values are distinct
 * and skip 6.
 */
package com.talroza.app.ui.forms;

public interface FormItemTypes {

    int INPUT_TEXT = 0 ;
    int SELECT = 1;
    int PHONE_NUMBER = 2;
    int MULTI_LINES_INPUT_TEXT = 3;
    int MULTI_LINES_INPUT_TEXT_WITH_POPUP = 4;
    int INPUT_INTEGER = 5;
    int BLOCK_TITLE = 7;
}
