package standin.nfse;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Stand-in for the Portal Facil 2 municipalities' outside NFS-e service (the dialect the ABRASF
 * stand-in learns): each operation comes as its name plus "Request" in the webservice namespace of
 * nfevaladares.portalfacil.com.br (homologation or production), the request as the text of its
 * last parameter (nfseDadosMsg). RecepcionarLoteRpsSincrono receives the lot as the stand-in's
 * RecepcionarLoteRps does and answers at once, EnviarLoteRpsSincronoResposta with the protocol and
 * the NFS-e of each RPS (or the reception's error messages); the reply goes back escaped in the
 * operation's response.
 */
class PortalFacil2Dialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String nome = operacao.getLocalName();
		String opNs = operacao.getNamespaceURI();
		if (opNs == null || !opNs.startsWith("http://nfevaladares.portalfacil.com.br/") || !"RecepcionarLoteRpsSincronoRequest".equals(nome)) {
			return null;
		}
		return sincrono(prefeitura, operacao);
	}

	/** The lot of a RecepcionarLoteRpsSincrono operation ({@code <op>Request}, the lot in its last parameter) received and answered at once. */
	static String sincrono(PrefeituraAbrasf202StandIn prefeitura, Element operacao) throws Exception {
		String nome = operacao.getLocalName();
		String opNs = operacao.getNamespaceURI();
		Element envio = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.ultimoFilho(operacao).getTextContent().trim()
				.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		prefeitura.ns = envio.getNamespaceURI();
		Element recepcao = PrefeituraAbrasf202StandIn.parse(prefeitura.recepcionar(envio).getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		String protocolo = PrefeituraAbrasf202StandIn.text(recepcao, "Protocolo");
		StringBuilder resposta = new StringBuilder("<EnviarLoteRpsSincronoResposta xmlns=\"" + prefeitura.ns + "\">");
		if (protocolo == null) {
			resposta.append(PrefeituraAbrasf202StandIn.strip(PrefeituraAbrasf202StandIn.serialize(
					PrefeituraAbrasf202StandIn.firstDescendant(recepcao, "ListaMensagemRetorno"))));
		} else {
			List<PrefeituraAbrasf202StandIn.Rps> lote = prefeitura.lotes.get(protocolo);
			resposta.append("<NumeroLote>").append(PrefeituraAbrasf202StandIn.text(envio, "NumeroLote")).append("</NumeroLote><DataRecebimento>")
					.append(PrefeituraAbrasf202StandIn.agora()).append("</DataRecebimento><Protocolo>").append(protocolo)
					.append("</Protocolo><ListaNfse>");
			for (PrefeituraAbrasf202StandIn.Rps rps : lote) {
				resposta.append(prefeitura.compNfse(rps));
			}
			resposta.append("</ListaNfse>");
		}
		resposta.append("</EnviarLoteRpsSincronoResposta>");
		String operation = nome.substring(0, nome.length() - "Request".length());
		return "<ws:" + operation + "Response xmlns:ws=\"" + opNs + "\"><outputXML>" + PrefeituraAbrasf202StandIn.escape(resposta.toString())
				+ "</outputXML></ws:" + operation + "Response>";
	}
}
