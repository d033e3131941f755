package com.lanrorex.userapp.shared.compose.ui.theme


// The screens name the theme colours and spacings in lower camel case; these point at the values
// declared in Color.kt and Dimens.kt (kept in their own file, since a lower-camel val and its
// PascalCase twin have the same JVM getter name).
val darkBlue get() = DarkBlue
val darkGreen get() = DarkGreen
val red get() = Red
val orange get() = Orange
val purple get() = Purple
val purpleGrey40 get() = PurpleGrey40
val swampGreen get() = SwampGreen
val swampBlue get() = SwampBlue
val skyBlue get() = SkyBlue
val gray get() = Gray
val lightGray get() = LightGray
val darkGray get() = DarkGray
val darkBrown get() = DarkBrown
val lightBrown get() = LightBrown
val darkYellow get() = DarkYellow

val largeItemTopBottomSpacing get() = LargeItemTopBottomSpacing
val largeItemStartEndSpacing get() = LargeItemStartEndSpacing
val itemTopBottomSpacing get() = ItemTopBottomSpacing
val itemStartEndSpacing get() = ItemStartEndSpacing
val containerPaddingSmall get() = ContainerPaddingSmall
val containerPaddingNormal get() = ContainerPaddingNormal
