package standin.nfse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Stand-in for the CEISS municipalities' NFS-e web service (an outside server): gravaNota
 * (urn:server.issqn) takes one RPS as its params (prestador's cpfcnpj, RPS number in orcamento,
 * serie) and issues the NFS-e at once: the reply's return holds codigo 1, the date, the prestador's
 * next NFS-e number and its print URL; params without prestador or RPS number get codigo -1.
 */
class CeissDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"gravaNota".equals(operacao.getLocalName())) {
			return null;
		}
		Element params = PrefeituraAbrasf202StandIn.firstDescendant(operacao, "params");
		String cnpj = params == null ? null : PrefeituraAbrasf202StandIn.text(params, "cpfcnpj");
		String numero = params == null ? null : PrefeituraAbrasf202StandIn.text(params, "orcamento");
		String retorno;
		// This stub checks only that the prestador and RPS number are present, while the real
		// service also validates the rest of the RPS before issuing.
		if (cnpj == null || cnpj.isEmpty() || numero == null || numero.isEmpty()) {
			retorno = "<codigo>-1</codigo><mensagem>Prestador ou numero do RPS nao informado</mensagem>";
		} else {
			cnpj = PrefeituraAbrasf202StandIn.cnpj(cnpj);
			String chave = PrefeituraAbrasf202StandIn.chave(cnpj, numero, PrefeituraAbrasf202StandIn.text(params, "serie"), "ceiss");
			PrefeituraAbrasf202StandIn.Rps rps = prefeitura.rpsPorChave.get(chave);
			if (rps == null) {
				rps = new PrefeituraAbrasf202StandIn.Rps();
				rps.cnpj = cnpj;
				rps.numero = numero;
				rps.nfse = String.valueOf(prefeitura.proximaNfse(cnpj));
				prefeitura.rpsPorChave.put(chave, rps);
			}
			// The print URL here points at the local machine, while the real service gives a link
			// on its own server.
			retorno = "<codigo>1</codigo><mensagem>Nota gravada</mensagem><data>" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
					+ "</data><numero>" + rps.nfse + "</numero><url>http://127.0.0.1/nota?cnpj=" + cnpj + "&amp;numero=" + rps.nfse + "</url>";
		}
		return "<urn:gravaNotaResponse xmlns:urn=\"" + operacao.getNamespaceURI() + "\"><return>" + retorno + "</return></urn:gravaNotaResponse>";
	}
}
