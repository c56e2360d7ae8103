package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import g2ka.nfe.encode.cripto.Cripto;

import org.junit.Test;


/**
 * Providers of group 4b, each through its own registry entry: an RPS text file read by the
 * provider's type factory, the lot built and sent to the municipality stand-in, and the reply read
 * by the provider's own return code. Left out: São Paulo, Uberlândia, SystemPro and Tributos
 * Municipais (their call factories open the certificate's socket factory, 003's
 * SSLProtocolSocketFactory, whose key store type was stripped; São Paulo's RPS signature algorithm
 * too), Salvador, Thema, Tinus, Tiplan and WebGoverno (their RPS records are 003's ABRASF 1.00 ones,
 * whose element names were stripped), Virtual Tecnologia (no reception web service of its own).
 */
public class EnvioProvedoresGrupo4bTest extends EnvioProvedoresTeste {

	/** The provider's credentials in the emitente's PARAMETRO row. */
	private static final ProvedorDeTeste.Parametros CREDENCIAIS = new ProvedorDeTeste.Parametros() {
		@Override
		public void ajustar(ParametroEmitenteTO parametro) {
			// One shared instance is used for every test; ajustar only sets values and keeps no
			// state, so sharing it is harmless.
			parametro.setUsuarioUrl("usuario");
			parametro.setSenhaUrl(Cripto.encode("senha"));
		}
	};

	@Test
	public void supernova() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8801, 88000001000187L, 2604106, "supernova", CREDENCIAIS);
		// the stand-in numbers each prestador\'s NFS-e from 1
		assertEquals(1L, enviarERetornar(prestador, rpsAbrasf2(2604106, 88000001000187L, 1), 1).getNumeroNFSe().longValue());
	}

	@Test
	public void tecnos() throws Exception {
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8803, 88000003000176L, 2408003, "tecnos", CREDENCIAIS);
		// the stand-in numbers each prestador\'s NFS-e from 1
		assertEquals(1L, enviarERetornar(prestador, rpsAbrasf2(2408003, 88000003000176L, 1), 1).getNumeroNFSe().longValue());
	}

	/** A lot holding RPS 9 and 10: the reply's first RPS number is shorter than 10, which is still found. */
	@Test
	public void tecnosLoteComNumerosDeTamanhosDiferentes() throws Exception {
		// This uses a different emitente code and CNPJ from the tecnos test, so preparar's cleanup
		// in one test never deletes the other test's lots and documents.
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8806, 88000006000100L, 2408003, "tecnos", CREDENCIAIS);
		prestador.receber(rpsAbrasf2(2408003, 88000006000100L, 9));
		prestador.receber(rpsAbrasf2(2408003, 88000006000100L, 10));
		// Both RPS are received first, so the lot built and polled through RPS 10 holds both of
		// them.
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, prestador.montarEEnviar(10).getStatus());
		// Only RPS 10's status is checked after the return task.
		NFSe nfse = prestador.retornar(10);
		assertEquals(nfse.getMotivo(), DocumentoStatus.AUTORIZADA, nfse.getStatus());
	}

	@Test
	public void tecnosis() throws Exception {
		// The provider comes from the IBGE code; this municipality is set up with the abrasf202
		// schema package.
		ProvedorDeTeste prestador = ProvedorDeTeste.preparar(8805, 88000005000165L, 5108402, "abrasf202", CREDENCIAIS);
		// the stand-in numbers each prestador\'s NFS-e from 1
		assertEquals(1L, enviarERetornar(prestador, rpsAbrasf2(5108402, 88000005000165L, 1), 1).getNumeroNFSe().longValue());
	}

}
