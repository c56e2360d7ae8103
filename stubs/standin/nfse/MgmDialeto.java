package standin.nfse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Stand-in for the MGM (FGMaiss) municipality's NFS-e service (an outside server): the RPS itself
 * (EnvNfe) is the SOAP body, and a ConsultaNfe asks for the NFS-e of an RPS (usr, the prestador's
 * CNPJ; ctr, the RPS number). A new RPS gets the prestador's next NFS-e number and the reply okk
 * OK; an RPS without number, or one already given an NFS-e, gets okk with the reason; the
 * consultation returns the NFS-e's number, authentication code, date, hour and status.
 */
class MgmDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String nome = operacao.getLocalName() == null ? operacao.getNodeName() : operacao.getLocalName();
		if (!"EnvNfe".equals(nome) && !"ConsultaNfe".equals(nome)) {
			return null;
		}
		String cnpj = PrefeituraAbrasf202StandIn.cnpj(PrefeituraAbrasf202StandIn.text(operacao, "usr"));
		String ctr = PrefeituraAbrasf202StandIn.text(operacao, "ctr");
		String chave = PrefeituraAbrasf202StandIn.chave(cnpj, ctr, "", "");
		PrefeituraAbrasf202StandIn.Rps rps = prefeitura.rpsPorChave.get(chave);
		if ("ConsultaNfe".equals(nome)) {
			if (rps == null) {
				return "<ConsultaNfeResponse><erro>NFS-e não encontrada para o controle " + ctr + "</erro></ConsultaNfeResponse>";
			}
			Date emissao = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(rps.dataEmissao);
			return "<ConsultaNfeResponse><return><nfenumero>" + rps.nfse + "</nfenumero><nfeautenticacao>" + rps.codigoVerificacao
					+ "</nfeautenticacao><nfedata>" + new SimpleDateFormat("yyyy-MM-dd").format(emissao) + "</nfedata><nfehora>"
					+ new SimpleDateFormat("HH:mm").format(emissao) + "</nfehora><nfestatus>" + (rps.cancelada ? "SIM" : "NAO")
					+ "</nfestatus></return></ConsultaNfeResponse>";
		}
		if (ctr == null || ctr.isEmpty()) {
			return "<EnvNfeResponse><return><okk>Controle do RPS não informado</okk></return></EnvNfeResponse>";
		}
		if (rps != null) {
			return "<EnvNfeResponse><return><okk>RPS " + ctr + " já cadastrado neste contribuinte!</okk></return></EnvNfeResponse>";
		}
		rps = new PrefeituraAbrasf202StandIn.Rps();
		rps.cnpj = cnpj;
		rps.numero = ctr;
		rps.declaracao = operacao;
		rps.nfse = String.valueOf(prefeitura.proximaNfse(cnpj));
		rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(cnpj + "|" + rps.nfse).substring(0, 9).toUpperCase();
		rps.dataEmissao = PrefeituraAbrasf202StandIn.agora();
		prefeitura.rpsPorChave.put(chave, rps);
		prefeitura.nfsePorNumero.put(cnpj + "|" + rps.nfse, rps);
		return "<EnvNfeResponse><return><okk>OK</okk></return></EnvNfeResponse>";
	}
}
