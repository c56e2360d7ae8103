package standin.nfse;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the CONSIST (eISS) municipalities' NFS-e web service (an outside server):
 * ProcessaRPS (http://eISS) takes the prestador's municipal registration (InsMunicipal) and its RPS
 * (aRPSInfo: numRPS, serieRPS) and issues each NFS-e at once: the return holds retorno 0 and, per
 * RPS, an rpsItem with the prestador's next NFS-e number, its hash code and print URL. A call
 * without registration or RPS, or an RPS without number, gets retorno 2 and its MensagemErro;
 * ValidaRPS answers the same check without issuing.
 */
class ConsistDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String nome = operacao.getLocalName();
		if (!"ProcessaRPS".equals(nome) && !"ValidaRPS".equals(nome)) {
			return null;
		}
		NodeList rpsInfo = operacao.getElementsByTagNameNS("*", "aRPSInfo");
		String prestador = PrefeituraAbrasf202StandIn.text(operacao, "InsMunicipal");
		StringBuilder erros = new StringBuilder();
		// This stub checks only the registration, the presence of RPS and each RPS number, while
		// the real service also validates the rest of each RPS before issuing.
		if (prestador == null || prestador.isEmpty() || rpsInfo.getLength() == 0) {
			erros.append("<MensagemErro>Inscricao municipal ou RPS nao informados</MensagemErro>");
		}
		for (int i = 0; i < rpsInfo.getLength(); i++) {
			if (PrefeituraAbrasf202StandIn.text((Element) rpsInfo.item(i), "numRPS") == null) {
				erros.append("<MensagemErro>RPS sem numero</MensagemErro>");
			}
		}
		StringBuilder retorno = new StringBuilder();
		if (erros.length() > 0) {
			retorno.append("<retorno>2</retorno>").append(erros);
		} else {
			retorno.append("<retorno>0</retorno>");
			for (int i = 0; "ProcessaRPS".equals(nome) && i < rpsInfo.getLength(); i++) {
				Element info = (Element) rpsInfo.item(i);
				String chavePrestador = "eiss|" + prestador;
				String numero = PrefeituraAbrasf202StandIn.text(info, "numRPS");
				String chave = PrefeituraAbrasf202StandIn.chave(chavePrestador, numero, PrefeituraAbrasf202StandIn.text(info, "serieRPS"), "");
				PrefeituraAbrasf202StandIn.Rps rps = prefeitura.rpsPorChave.get(chave);
				if (rps == null) {
					rps = new PrefeituraAbrasf202StandIn.Rps();
					rps.cnpj = chavePrestador;
					rps.numero = numero;
					rps.nfse = String.valueOf(prefeitura.proximaNfse(chavePrestador));
					rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(chavePrestador + "|" + rps.nfse).substring(0, 16);
					prefeitura.rpsPorChave.put(chave, rps);
				}
				retorno.append("<rpsItem><numRPS>").append(numero).append("</numRPS><numNota>").append(rps.nfse).append("</numNota><hashCode>")
						.append(rps.codigoVerificacao).append("</hashCode><urlNota>http://127.0.0.1/eiss/nota?hash=").append(rps.codigoVerificacao)
						.append("</urlNota></rpsItem>");
			}
		}
		return "<eiss:" + nome + "Response xmlns:eiss=\"" + operacao.getNamespaceURI() + "\"><return>" + retorno + "</return></eiss:" + nome
				+ "Response>";
	}
}
