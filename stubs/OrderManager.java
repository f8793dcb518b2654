// Stand-in for the order manager service, not the real one.
// Run: java stubs/OrderManager.java [port], port 8090 by default.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class OrderManager {
  public static void main(String[] args) throws Exception {
    var server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8090), 0);
    server.createContext("/orderorchestration/rest/ordermanager/productorders", exchange -> {
      String contract = exchange.getRequestHeaders().getFirst("Contract-Type");
      System.out.println("Contract-Type: " + contract + " order: " + new String(exchange.getRequestBody().readAllBytes()));
      byte[] reply = ("{\"status\":\"" + ("CWP".equals(contract) ? "OK" : "NOT_OK") + "\"}").getBytes();
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.start();
  }
}
