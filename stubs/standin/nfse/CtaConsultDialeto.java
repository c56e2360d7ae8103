package standin.nfse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the CTA CONSULT municipalities' NFS-e web service (an outside server): executar
 * takes the header (arg0) and one RPS as the text of arg1 (a p:nfseLote: prestador's p:cnpj,
 * p:numeroRPS; read by the elements' names) and issues the NFS-e at once: the return text is a
 * retornoNfseLote with the prestador's next NFS-e number, its security key and PDF link; an RPS
 * without prestador or number gets codigoStatus 999 and its erro.
 */
class CtaConsultDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"executar".equals(operacao.getLocalName())) {
			return null;
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element lote = f.newDocumentBuilder()
				.parse(new ByteArrayInputStream(PrefeituraAbrasf202StandIn.ultimoFilho(operacao).getTextContent().trim().getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement();
		String cnpj = texto(lote, "p:prestador", "p:cnpj");
		String numero = texto(lote, null, "p:numeroRPS");
		String retorno;
		// This stub checks only the prestador and RPS number, while the real service also
		// validates the rest of the lot before issuing.
		if (cnpj == null || numero == null) {
			retorno = "<retornoNfseLote><codigoStatus>999</codigoStatus><erros><erro><codigo>999</codigo><mensagem>RPS sem prestador ou numero</mensagem>"
					+ "<descricao>RPS sem prestador ou numero</descricao></erro></erros></retornoNfseLote>";
		} else {
			cnpj = PrefeituraAbrasf202StandIn.cnpj(cnpj);
			String chave = PrefeituraAbrasf202StandIn.chave(cnpj, numero, "", "ctaconsult");
			PrefeituraAbrasf202StandIn.Rps rps = prefeitura.rpsPorChave.get(chave);
			if (rps == null) {
				rps = new PrefeituraAbrasf202StandIn.Rps();
				rps.cnpj = cnpj;
				rps.numero = numero;
				rps.nfse = String.valueOf(prefeitura.proximaNfse(cnpj));
				rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(cnpj + "|" + rps.nfse).substring(0, 12).toUpperCase();
				prefeitura.rpsPorChave.put(chave, rps);
			}
			// The PDF link here points at the local machine, while the real service links to the
			// note on its own server.
			retorno = "<retornoNfseLote><codigoStatus>100</codigoStatus><numeroNota>" + rps.nfse + "</numeroNota><chaveSeguranca>"
					+ rps.codigoVerificacao + "</chaveSeguranca><linkPdfNota>127.0.0.1/ctaconsult/nota.pdf?chave=" + rps.codigoVerificacao
					+ "</linkPdfNota></retornoNfseLote>";
		}
		return "<ns:executarResponse xmlns:ns=\"" + operacao.getNamespaceURI() + "\"><return>" + PrefeituraAbrasf202StandIn.escape(retorno)
				+ "</return></ns:executarResponse>";
	}

	/** The text of the first {@code nome} element (inside the first {@code pai}, when given), or null. */
	private static String texto(Element raiz, String pai, String nome) {
		if (pai != null) {
			NodeList pais = raiz.getElementsByTagName(pai);
			if (pais.getLength() == 0) {
				return null;
			}
			raiz = (Element) pais.item(0);
		}
		NodeList l = raiz.getElementsByTagName(nome);
		return l.getLength() == 0 || l.item(0).getTextContent().trim().isEmpty() ? null : l.item(0).getTextContent().trim();
	}
}
