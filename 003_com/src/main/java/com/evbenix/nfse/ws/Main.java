/*
 * Starts the NFSe application, takes the base URL returned by the shared startup routine, and
 * publishes an NFSeWS endpoint at that URL plus "/nfse/nfse".
 */
package com.evbenix.nfse.ws;

import com.evbenix.nfse.ws.services.nfse.NFSeWS;
import com.evbenix.sped.ws.BaseMonitor;

import java.io.IOException;
import java.sql.SQLException;

public final class Main {

	public static void main(String[] args) throws SQLException, InterruptedException, IOException {
		
		com.evbenix.nfse.Main.main(args);
		String baseUrl = com.evbenix.sped.ws.Main.iniciar();
		
		BaseMonitor.publish(new NFSeWS(), baseUrl + "/nfse/nfse");
		
		// Keeps main from returning once the endpoint is published.
		while (true) {
			Thread.sleep(1000L);
		}
	}

}
