/*
 * Starts the Spring Boot application and registers one RestTemplate bean; the controller test
 * binds a mock server to that same instance to catch outgoing HTTP calls.
 */
package com.mellano.oss.sfo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
public class Application {

  public static void main(String[] args) {
    SpringApplication.run(Application.class, args);
  }

  @Bean
  RestTemplate restTemplate() {
    return new RestTemplate();
  }

}
