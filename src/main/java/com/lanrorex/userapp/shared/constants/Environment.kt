package com.lanrorex.userapp.shared.constants

// Runtime environment selection: DEV or PROD server stack.
enum class Environment(val value: String) {
  /**
   * fromValue compares against the literal "prod", not these value strings.
   */
  DEV("dev"),
  PROD("prod"),
  ;

  companion object {
    // "prod" is the only PROD trigger; anything else, including an unknown value, is DEV.
    fun fromValue(value: String): Environment =
      if (value == "prod") PROD else DEV
  }
}
