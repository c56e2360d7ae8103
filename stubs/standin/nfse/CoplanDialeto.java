package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the COPLAN municipalities' NFS-e web service (an outside server), as a dialect of
 * the municipality stand-in: each ABRASF operation comes as {@code nfse_web_service.<OPERACAO>}
 * (namespace "Tributario", the operation's name in capitals) holding {@code <Operacaorequest>} with
 * the header and the request as the text of nfseCabecMsg and nfseDadosMsg; it is answered as the
 * ABRASF operation of that name, the reply as the text of outputXML in
 * {@code <nfse_web_service.<OPERACAO>Response><Operacaoresponse>}.
 */
final class CoplanDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "Tributario";
	private static final String PREFIXO = "nfse_web_service.";
	private static final String[] OPERACOES = { "RecepcionarLoteRps", "ConsultarSituacaoLoteRps", "ConsultarLoteRps",
			"ConsultarNfsePorRps", "CancelarNfse" };

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI()) || !operacao.getLocalName().startsWith(PREFIXO)) {
			return null;
		}
		String nome = operacao.getLocalName().substring(PREFIXO.length());
		String dados = PrefeituraAbrasf202StandIn.text(operacao, "nfseDadosMsg");
		Element envio = PrefeituraAbrasf202StandIn.parse(dados.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		String abrasf = nome;
		for (String op : OPERACOES) {
			abrasf = op.equalsIgnoreCase(nome) ? op : abrasf;
		}
		String resposta = "RECEPCIONARLOTERPSSINCRONO".equals(nome) ? sincrono(prefeitura, envio)
				: prefeitura.answer(abrasf, envio.getOwnerDocument());
		String interno = nome.charAt(0) + nome.substring(1).toLowerCase() + "response";
		return "<trib:" + operacao.getLocalName() + "Response xmlns:trib=\"" + NS + "\"><trib:" + interno + "><outputXML>"
				+ PrefeituraAbrasf202StandIn.escape(resposta) + "</outputXML></trib:" + interno + "></trib:" + operacao.getLocalName()
				+ "Response>";
	}

	/** The synchronous reception: the lot received as RecepcionarLoteRps does, answered at once with its NFS-e. */
	private static String sincrono(PrefeituraAbrasf202StandIn prefeitura, Element envio) throws Exception {
		prefeitura.ns = envio.getNamespaceURI();
		Element recepcao = PrefeituraAbrasf202StandIn.parse(prefeitura.recepcionar(envio).getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		String protocolo = PrefeituraAbrasf202StandIn.text(recepcao, "Protocolo");
		if (protocolo == null) {
			return PrefeituraAbrasf202StandIn.serialize(recepcao).replace("EnviarLoteRpsResposta", "EnviarLoteRpsSincronoResposta");
		}
		StringBuilder resposta = new StringBuilder("<EnviarLoteRpsSincronoResposta xmlns=\"" + prefeitura.ns + "\"><NumeroLote>")
				.append(PrefeituraAbrasf202StandIn.text(envio, "NumeroLote")).append("</NumeroLote><DataRecebimento>")
				.append(PrefeituraAbrasf202StandIn.agora()).append("</DataRecebimento><Protocolo>").append(protocolo).append("</Protocolo><ListaNfse>");
		for (PrefeituraAbrasf202StandIn.Rps rps : prefeitura.lotes.get(protocolo)) {
			resposta.append(prefeitura.compNfse(rps));
		}
		return resposta.append("</ListaNfse></EnviarLoteRpsSincronoResposta>").toString();
	}
}
