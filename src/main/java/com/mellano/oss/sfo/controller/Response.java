package com.mellano.oss.sfo.controller;

/**
 * Class that represents the Response of the product order submission request
 */

class Response {

  /**
   * Set from the downstream JSON body. If the body has no status, this stays null and the
   * controller's switch throws.
   */
  public ResponseStatus status;

}
