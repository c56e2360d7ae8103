package standin.nfse;

import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Stand-in for the Agili municipalities' NFS-e web service (an outside server), as a dialect of
 * the municipality stand-in: Agili takes its requests as plain XML posted over HTTP, no SOAP
 * (GerarNfseEnvio at .../GerarNfse, namespace http://www.agili.com.br/nfse.xsd). GerarNfse issues
 * the RPS at once, as the stand-in's ABRASF reception does (the prestador's next NFS-e number, the
 * same RPS the same NFS-e), and replies GerarNfseResposta with the Nfse (its number, its
 * verification code as CodigoAutenticidade, its date and the declaration); a request without
 * prestador or RPS number gets an error message.
 */
final class AgiliDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://www.agili.com.br/nfse.xsd";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element pedido) throws Exception {
		if (soapNs != null || !NS.equals(pedido.getNamespaceURI()) || !"GerarNfseEnvio".equals(pedido.getLocalName())) {
			return null;
		}
		prefeitura.ns = NS;
		Element prestador = PrefeituraAbrasf202StandIn.firstDescendant(pedido, "IdentificacaoPrestador");
		String cnpj = prestador == null ? null : PrefeituraAbrasf202StandIn.text(prestador, "Cnpj");
		Element declaracao = PrefeituraAbrasf202StandIn.firstDescendant(pedido, "DeclaracaoPrestacaoServico");
		String numero = declaracao == null ? null : PrefeituraAbrasf202StandIn.text(declaracao, "Numero");
		if (cnpj == null || numero == null || numero.isEmpty()) {
			return prefeitura.erro("GerarNfseResposta", "E1", "Prestador ou número do RPS não informado");
		}
		List<Element> declaracoes = Collections.singletonList(declaracao);
		PrefeituraAbrasf202StandIn.Rps rps = prefeitura.lotes.get(BsitBrDialeto.receber(prefeitura, cnpj, declaracoes)).get(0);
		return "<GerarNfseResposta xmlns=\"" + NS + "\"><Nfse><Numero>" + rps.nfse + "</Numero><CodigoAutenticidade>" + rps.codigoVerificacao
				+ "</CodigoAutenticidade><DataEmissao>" + rps.dataEmissao + "</DataEmissao>"
				+ PrefeituraAbrasf202StandIn.strip(PrefeituraAbrasf202StandIn.serialize(declaracao)) + "</Nfse></GerarNfseResposta>";
	}
}
