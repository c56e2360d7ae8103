/*
 * Stand-in for the maker's notification server (NOTIFICATION.SITE, the SOAP 1.2 NotificationWS
 * that NotificacaoMonitor reports to daily), which is outside this project. It publishes the
 * service on this machine under the names the client asks for, answers disponivel with true and
 * keeps each JSON notification posted, in order, for whoever runs it to read.
 */
package com.evbenix.standin;

import com.evbenix.sped.notification.ws.DisponivelResponse;
import com.evbenix.sped.notification.ws.NotificationWSPortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.SOAPBinding;

@WebService(serviceName = "NotificationWS", portName = "NotificationWSHttpSoap12Endpoint",
		targetNamespace = "http://ws.notification.sped.evbenix.com",
		endpointInterface = "com.evbenix.sped.notification.ws.NotificationWSPortType")
@BindingType(SOAPBinding.SOAP12HTTP_BINDING)
public class NotificationServerStandIn implements NotificationWSPortType {

	private final List<String> notificacoes = Collections.synchronizedList(new ArrayList<String>());
	private Endpoint endpoint;

	/** Publishes the service at the address given, e.g. http://127.0.0.1:9091/axis2/services/NotificationWS. */
	public NotificationServerStandIn start(String endereco) {
		endpoint = Endpoint.publish(endereco, this);
		return this;
	}

	public void stop() {
		endpoint.stop();
	}

	/** The JSON texts posted, in order. */
	public List<String> getNotificacoes() {
		return notificacoes;
	}

	@Override
	public void post(String json) {
		notificacoes.add(json);
	}

	@Override
	public DisponivelResponse disponivel() {
		DisponivelResponse resposta = new DisponivelResponse();
		resposta.setReturn(Boolean.TRUE);
		return resposta;
	}

	/** Runs the stand-in at the address given (default http://127.0.0.1:9091/axis2/services/NotificationWS). */
	public static void main(String[] args) {
		new NotificationServerStandIn().start(args.length > 0 ? args[0] : "http://127.0.0.1:9091/axis2/services/NotificationWS");
	}
}
