/*
 * Accepts a JSON product order by POST and forwards it, along with its Contract-Type header, to an
 * order manager on localhost. It then turns that service's reply status into a fixed text answer.
 * The target port starts at 8090, and the setter changes it for any request built afterwards.
 */
package com.mellano.oss.sfo.controller;

import java.net.MalformedURLException;
import java.net.URI;

import org.springframework.http.MediaType;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class ValidateMOController {

  private final RestTemplate restTemplate;

  // port of the local order manager service the validated order is forwarded to
  private int port = 8090;

  public int getPort(){
    return port;
  }

  public void setPort(int port){
    this.port = port;
  }

  ValidateMOController(RestTemplate restTemplate) {
    this.restTemplate = restTemplate;
  }

  /**
   * The body is bound as a plain Object, so no order structure is checked here, and Spring rejects
   * any request that lacks the Contract-Type header.
   */
  @RequestMapping(method = RequestMethod.POST, value = "/validateCWPMO", consumes = MediaType.APPLICATION_JSON_VALUE)
  public String validateMO(@RequestBody Object productOrder, @RequestHeader("Contract-Type") String contractName) throws MalformedURLException {
    RequestEntity<?> SubValidatedMORequest =
            RequestEntity.post(URI.create("http://localhost:" + port + "/orderorchestration/rest/ordermanager/productorders"))
                         .contentType(MediaType.APPLICATION_JSON)
                         .header("Contract-Type", contractName)
                         .body(productOrder);

    // The reply is read as Response, so only its status field drives the outcome.
    ResponseEntity<Response> SubValidatedMOResponse = restTemplate.exchange(SubValidatedMORequest, Response.class);

    // NOT_OK and any other non-OK status fall through to the default branch.
    switch (SubValidatedMOResponse.getBody().status){
      case OK:
        return "THERE YOU GO";
      default:
        return "GET LOST";
    }
  }

}
