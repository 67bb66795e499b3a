// Stand-in for the auto image slider library's page transformation choices.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
