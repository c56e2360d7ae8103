/*
 * Writes a one-line CSV to a temporary file and an empty zip under exportacao_base in the working
 * directory, then publishes the service. It checks the conversion, the refusal of a path that does
 * not exist, and the listing of old exports. Both files are removed in a finally block, and the
 * converted zip is deleted once it has been read.
 */
package com.evbenix.sped.ws.migracaobase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.namespace.QName;

import org.junit.Test;

import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The database migration service through a SOAP call: an emitente CSV converted into an
 * importable zip, a missing CSV refused, and the old exports listed.
 */
public class MigracaoBaseWSTest {

	@Test
	public void csvConvertidoEExportacoesListadas() throws Exception {
		File csv = File.createTempFile("emitentes-9581", ".csv");
		// A single semicolon-separated line; the converted XML must contain the code 9581 and the
		// text Razao 9581.
		Files.write(csv.toPath(), "9581;Razao 9581;Fantasia 9581;95810000000101\n".getBytes(StandardCharsets.UTF_8));
		File exportacao = new File("exportacao_base", "exportacao_9581.zip");
		exportacao.getParentFile().mkdirs();
		// An empty file is enough, since only its path is expected in the listing.
		Files.write(exportacao.toPath(), new byte[0]);
		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new MigracaoBaseWSImpl(), "/sped/migracaobase")) {
			MigracaoBaseWS ws = new MigracaoBaseWSService(p.wsdl, new QName("http://migracaobase.ws.sped.evbenix.com/", "MigracaoBaseWSService"))
					.getMigracaoBaseWSPort();
			String zip = ws.converterEmitente(csv.getAbsolutePath());
			try (ZipFile arquivo = new ZipFile(zip)) {
				// The first emitente converted is stored as emitente/emitente_1.xml.
				ZipEntry entrada = arquivo.getEntry("emitente/emitente_1.xml");
				String xml = new String(arquivo.getInputStream(entrada).readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(xml, xml.contains("9581") && xml.contains("Razao 9581"));
			}
			new File(zip).delete();
			try {
				// Appending ".nao" makes a path that does not exist, and the message repeats that
				// path in full.
				ws.converterEmitente(csv.getAbsolutePath() + ".nao");
				fail();
			} catch (FileNotFoundException_Exception e) {
				assertEquals("Arquivo " + csv.getAbsolutePath() + ".nao nao encontrado", e.getFaultInfo().getMessage());
			}
			assertTrue(ws.getArquivosAntigos().contains(exportacao.getAbsolutePath()));
		} finally {
			csv.delete();
			exportacao.delete();
		}
	}
}
