/*
 * Detects whether the configured web-service port is already taken by opening a TCP connection to
 * it on each address from BaseMonitor.getAvailableAddresses. A successful connection means
 * something is listening there, so an error is recorded for that address. A refused connection is
 * logged only at debug level.
 */
package com.evbenix.nfse.init.validation;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.ws.BaseMonitor;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SystemPortsValidator implements Validator {

	private final List<String> erros = new ArrayList<>(0);
	private final List<String> alertas = new ArrayList<>(0);

	public String getName() {
		return SystemPortsValidator.class.getSimpleName();
	}

	public String getDescription() {
		return "Verifica se a porta cadastrada no config.properties " +
			"para a publicação dos webservices está sendo utilizada " +
			"por outro serviço do S.O.";
	}

	public void execute() {
		final String port = ConfigCache.INSTANCE.getString("WS_PORT");
		try {
			final Set<String> addresses = BaseMonitor.getAvailableAddresses();

			for(String url : addresses) {
				try {
					// The constructor connects at once. A missing or non-numeric port throws
					// NumberFormatException here, which the inner catch does not take, so it ends
					// the loop at the first address, and an empty address set never reveals a bad
					// port.
					final Socket socket = new Socket(url, Integer.valueOf(port).intValue());
					final boolean connected = socket.isConnected();

					if(connected) {
						String error = "Erro ao conectar-se a endereço " + url + " e a porta " + port +
							". É possivel que ela já esteja sendo usada por outro serviço.";
						erros.add(error);
					}
				}
				catch (IOException e) {
					LOGGER.debug("Não há publicações feitas no endereço " + url + " e a porta " + port + ". " +
						"O sistema poderá publicar seus webservices normalmente neste host.", e);
				}
			}
		}
		catch(NumberFormatException e) {
			String error = "O número da porta informado é invalido: " + port + ". Indique um numero válido!";
			erros.add(error);
			LOGGER.error(error, e);
		}
		catch (SocketException e) {
			LOGGER.error("Erro desconhecido ao verificar disponibilidade de portas.", e);
		}

	}

	@Override
	public boolean isInvalid() {
		return !erros.isEmpty();
	}

	@Override
	public List<String> getErrors() {
		return erros;
	}

	@Override
	public boolean haveWarnings() {
		return !alertas.isEmpty();
	}

	@Override
	public List<String> getWarnings() {
		return alertas;
	}

}
