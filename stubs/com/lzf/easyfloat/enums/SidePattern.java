// Stand-in for EasyFloat's side pattern (com.lzf.easyfloat.enums.SidePattern): RESULT_SIDE moves a
// float to the nearer left or right edge when a drag ends.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_SIDE
}
