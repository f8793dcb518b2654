/*
 * Tests the /validateCWPMO endpoint through MockMvc, with a MockRestServiceServer on the shared
 * RestTemplate standing in for the order manager. The validate method records one expected
 * outgoing POST (URL, Contract-Type header, body) and then posts the order. It then checks the
 * text the endpoint returns for the mocked status and verifies that the expectation was met.
 * Before each test, reset sets the port back to 8090 and rebuilds the mock server.
 */
package com.mellano.oss.sfo.controller;

import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.client.match.MockRestRequestMatchers;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.client.RestTemplate;

@SpringBootTest
@AutoConfigureMockMvc
class ValidateMOControllerTest {

  /**
   * The forwarded body is compared strictly, so the controller must pass every field through
   * unchanged and add none.
   */
  static final String ORDER = "{\"id\":\"42\",\"qty\":[2]}";

  @Autowired MockMvc mvc;
  @Autowired RestTemplate restTemplate;
  @Autowired ValidateMOController controller;
  MockRestServiceServer server;

  @BeforeEach
  void reset() {
    // The controller is a singleton in the cached test context, so a port set by one test would
    // otherwise carry into the next.
    controller.setPort(8090);
    server = MockRestServiceServer.bindTo(restTemplate).build();
  }

  void validate(int port, String status, String answer) throws Exception {
    server.expect(requestTo("http://localhost:" + port + "/orderorchestration/rest/ordermanager/productorders"))
          .andExpect(header("Contract-Type", "CWP")).andExpect(MockRestRequestMatchers.content().json(ORDER, true))
          .andRespond(withSuccess("{\"status\":\"" + status + "\"}", MediaType.APPLICATION_JSON));
    mvc.perform(post("/validateCWPMO").contentType(MediaType.APPLICATION_JSON).header("Contract-Type", "CWP").content(ORDER))
       .andExpect(status().isOk()).andExpect(content().string(answer));
    server.verify();
  }

  @Test
  void forwardsOrderAndAnswersByStatus() throws Exception {
    validate(8090, "OK", "THERE YOU GO");
    // Rebuilds the mock server so the second exchange starts from a fresh set of expectations.
    reset();
    validate(8090, "NOT_OK", "GET LOST");
  }

  @Test
  void setPortMovesLaterCalls() throws Exception {
    controller.setPort(9191);
    validate(9191, "OK", "THERE YOU GO");
  }

  @Test
  void missingContractTypeIsRejectedUnforwarded() throws Exception {
    mvc.perform(post("/validateCWPMO").contentType(MediaType.APPLICATION_JSON).content(ORDER))
       .andExpect(status().isBadRequest());
    // No expectation was recorded, so any request through the RestTemplate would fail against the
    // mock server.
    server.verify();
  }

}
