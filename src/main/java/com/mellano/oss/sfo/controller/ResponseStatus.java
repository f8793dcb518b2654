package com.mellano.oss.sfo.controller;

/**
 * Enum that represents the two values the Status field in the product order submission Response can have.
 */

enum ResponseStatus {
  /**
   * Matched by constant name to the downstream status text. Only OK gives the success reply.
   */
  OK,
  NOT_OK
}
