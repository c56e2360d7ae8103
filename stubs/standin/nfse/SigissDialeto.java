package standin.nfse;

import org.w3c.dom.Element;

/**
 * Stand-in for the SigISS municipalities' NFS-e service (an outside server), as its call factory
 * calls it: the RPS-style operation GerarNota, whose only parameter is the RPS (DescricaoRps: ccm,
 * cnpj, cpf/senha of the prestador's user, rps_num, rps_serie, valor, ...), is answered at once.
 * An RPS with its prestador's CNPJ, number and service value gets the prestador's next NFS-e
 * number (the same RPS again its first one) in RetornoNota (Resultado 1, Nota, autenticidade, a
 * digest of the RPS, and LinkImpressao); an RPS missing them gets Resultado 0 and the missing
 * fields in DescricaoErros/item. Other operations are not this provider's own.
 */
final class SigissDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"GerarNota".equals(operacao.getLocalName())) {
			return null;
		}
		Element rps = PrefeituraAbrasf202StandIn.firstDescendant(operacao, "DescricaoRps");
		Element dados = rps == null ? operacao : rps;
		StringBuilder erros = new StringBuilder();
		for (String campo : new String[] { "cnpj", "rps_num", "valor" }) {
			String valor = PrefeituraAbrasf202StandIn.text(dados, campo);
			if (valor == null || valor.isEmpty()) {
				erros.append("<item><id>").append(campo).append("</id><DescricaoProcesso>GerarNota</DescricaoProcesso><DescricaoErro>Campo ")
						.append(campo).append(" não informado</DescricaoErro></item>");
			}
		}
		if (erros.length() > 0) {
			return "<GerarNotaResponse><RetornoNota><Resultado>0</Resultado></RetornoNota><DescricaoErros>" + erros
					+ "</DescricaoErros></GerarNotaResponse>";
		}
		String cnpj = PrefeituraAbrasf202StandIn.cnpj(PrefeituraAbrasf202StandIn.text(dados, "cnpj"));
		String chave = PrefeituraAbrasf202StandIn.chave(cnpj, PrefeituraAbrasf202StandIn.text(dados, "rps_num"),
				PrefeituraAbrasf202StandIn.text(dados, "rps_serie"), "1");
		PrefeituraAbrasf202StandIn.Rps nota = prefeitura.rpsPorChave.get(chave);
		if (nota == null) {
			nota = new PrefeituraAbrasf202StandIn.Rps();
			int numero = prefeitura.proximaNfse(cnpj);
			nota.cnpj = cnpj;
			nota.nfse = String.valueOf(numero);
			nota.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(PrefeituraAbrasf202StandIn.serialize(dados)).substring(0, 16).toUpperCase();
			nota.declaracao = dados;
			prefeitura.rpsPorChave.put(chave, nota);
			prefeitura.nfsePorNumero.put(cnpj + "|" + nota.nfse, nota);
		}
		return "<GerarNotaResponse><RetornoNota><Resultado>1</Resultado><Nota>" + nota.nfse + "</Nota><autenticidade>"
				+ nota.codigoVerificacao + "</autenticidade><LinkImpressao>http://127.0.0.1/sigiss/nota?numero=" + nota.nfse
				+ "&amp;autenticidade=" + nota.codigoVerificacao + "</LinkImpressao></RetornoNota><DescricaoErros/></GerarNotaResponse>";
	}
}
