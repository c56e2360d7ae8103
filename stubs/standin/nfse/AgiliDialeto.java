package standin.nfse;

import org.w3c.dom.Element;

/**
 * Stand-in for the Agili municipalities' NFS-e web service (an outside server), as a dialect of
 * the municipality stand-in: Agili takes its requests as plain XML posted over HTTP, no SOAP
 * (GerarNfseEnvio at .../GerarNfse, namespace http://www.agili.com.br/nfse.xsd). GerarNfse issues
 * the declaration at once (it carries no RPS identification): the prestador's next NFS-e number,
 * kept with the stand-in's NFS-e, and replies GerarNfseResposta with the Nfse (its number, its
 * verification code as CodigoAutenticidade, its date and the declaration); a request without
 * prestador or service value gets an error message.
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
		String valor = declaracao == null ? null : PrefeituraAbrasf202StandIn.text(declaracao, "ValorServicos");
		if (cnpj == null || valor == null || valor.isEmpty()) {
			return prefeitura.erro("GerarNfseResposta", "E1", "Prestador ou valor dos servicos nao informado");
		}
		PrefeituraAbrasf202StandIn.Rps rps = new PrefeituraAbrasf202StandIn.Rps();
		rps.cnpj = PrefeituraAbrasf202StandIn.cnpj(cnpj);
		int numero = prefeitura.proximaNfse(rps.cnpj);
		rps.nfse = String.valueOf(numero);
		rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(rps.cnpj + "|" + numero).substring(0, 9).toUpperCase();
		rps.dataEmissao = PrefeituraAbrasf202StandIn.agora();
		rps.declaracao = declaracao;
		prefeitura.nfsePorNumero.put(rps.cnpj + "|" + rps.nfse, rps);
		return "<GerarNfseResposta xmlns=\"" + NS + "\"><Nfse><Numero>" + rps.nfse + "</Numero><CodigoAutenticidade>" + rps.codigoVerificacao
				+ "</CodigoAutenticidade><DataEmissao>" + rps.dataEmissao + "</DataEmissao>"
				+ PrefeituraAbrasf202StandIn.strip(PrefeituraAbrasf202StandIn.serialize(declaracao)) + "</Nfse></GerarNfseResposta>";
	}
}
