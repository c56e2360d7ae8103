/*
 * Runs at most one background database migration at a time: either importing a zip package into
 * the system or exporting selected data into a new zip. The static PROCESS holds the last task
 * started, and its thread-like lifecycle (start, getState) decides whether a new one may begin.
 * ImportarBaseTask sorts the archive's entries by name prefix, checks the MANIFEST version against
 * the system version, then feeds each group to its importer in a fixed order. ExportarBaseTask
 * writes per-emitter sections, then shared sections, queues and the MANIFEST. Callers poll
 * getStatus for a string map of progress and can request cancellation through
 * cancelarMigracaoBase.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;
import com.evbenix.sped.util.migracaobase.importadores.IImportador;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorConfigGeral;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorUsuario;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class MigracaoBase {

    private static final Logger LOGGER = Logger.getLogger(MigracaoBase.class);

    /**
     * Last task started. It stays referenced after it finishes so getStatus can still report its
     * final progress, and it is read and replaced only inside the synchronized static methods.
     */
    private static AbstractMigracaoBaseTask PROCESS;

    private MigracaoBase() {
    }

    /**
     * Refuses to start while the previous task is in any state other than TERMINATED. A finished
     * task is simply replaced, so its status is no longer reachable afterwards.
     */
    public static synchronized void importarBase(String fileName, boolean sobrescrever) throws IllegalStateException {
        if ((PROCESS != null) && (PROCESS.getState() != Thread.State.TERMINATED)) {
            throw new IllegalStateException("Já existe um processo de migração de base em andamento.");
        }

        // The factory chooses the concrete task. The task is started right away, so PROCESS never
        // stays in the NEW state between calls.
        PROCESS = AbstractWsFactory.getFactory(Collections.EMPTY_MAP).getImportarBaseTask(sobrescrever, fileName);
        PROCESS.start();
    }

    public static synchronized void exportarBase(ParametroExportacaoBase parametro) throws IllegalStateException {
        if ((PROCESS != null) && (PROCESS.getState() != Thread.State.TERMINATED)) {
            throw new IllegalStateException("Já existe um processo de migração de base em andamento.");
        }

        PROCESS = AbstractWsFactory.getFactory(Collections.EMPTY_MAP).getExportarBaseTask(parametro);
        PROCESS.start();
    }

    /**
     * Only raises the task's stop flag. The work in progress finishes its current entry or
     * section, and the task then skips the remaining ones. Calling this after the task has ended
     * just makes its status report cancelado=true.
     */
    public static synchronized void cancelarMigracaoBase() {
        if (PROCESS != null) {
            PROCESS.interromper();
        }
    }

    /**
     * Lists archives from earlier exports, resolved against the working directory. A missing
     * folder yields an empty list rather than an error.
     */
    public static List<String> getArquivosAntigos() {
        List<String> fileName = new ArrayList<String>();
        File folder = new File("exportacao_base");

        if (!folder.exists()) {
            return fileName;
        }

        File[] listFiles = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // The match is the same naming pattern ExportarBaseTask.run uses: names starting
                // with "exportacao" and ending in ".zip". For example, exportacao_123.zip is kept,
                // while backup.zip or a directory named exportacao.zip is dropped.
                if (pathname.isFile() && pathname.getAbsolutePath().endsWith(".zip")
                        && pathname.getName().startsWith("exportacao")) {
                    return true;
                }
                return false;
            }
        });

        for (File f : listFiles) {
            fileName.add(f.getAbsolutePath());
        }

        return fileName;
    }

    /**
     * Returns null when no task has ever been started. Otherwise it wraps the task's map in a
     * Status; the cast needs that map to be a HashMap, which both tasks here provide.
     */
    public static synchronized Status getStatus() {
        if (PROCESS != null) {
            Status status = new Status();
            status.setMapStatus((HashMap<String, String>) PROCESS.getStatus());

            return status;
        }

        return null;
    }

    /**
     * Import side of the migration, run on its own thread. The archive path and the overwrite flag
     * are fixed at construction and passed to every importer that accepts the flag.
     */
    public static class ImportarBaseTask extends AbstractMigracaoBaseTask {

        private static final Logger LOGGER = Logger.getLogger(ImportarBaseTask.class);

        /**
         * Volatile because interromper is called from another thread while run reads the flag
         * between entries.
         */
        private volatile boolean stop;
        private final boolean sobrescrever;
        private final String fileName;
        /**
         * Progress map shown to callers, with the keys progressoGeral, progressoEmitente,
         * emitenteAtual, itemAtual and cancelado; the constructor seeds the first four.
         */
        private final Map<String, String> status = new HashMap<String, String>();

        public ImportarBaseTask(String fileName, boolean sobrescrever) {
            this.fileName = fileName;
            this.sobrescrever = sobrescrever;

            status.put("progressoGeral", "0%");
            status.put("progressoEmitente", "0%");
            status.put("emitenteAtual", "Carregando...");
            status.put("itemAtual", "Carregando...");
        }

        @Override
        public Map<String, String> getStatus() {
            // Refreshed on every read so a cancellation shows up even if no progress has changed.
            status.put("cancelado", String.valueOf(stop));
            return status;
        }

        @Override
        public void interromper() {
            stop = true;
        }

        /**
         * Works in three phases: classify entries, check the version, then import each group in
         * order. If opening the zip or the version check fails, nothing is imported.
         */
        @Override
        public void run() {

            List<ZipEntry> emitZipFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> filaFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> docSaidaFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> docSaidaExtFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> eventoFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> cancelamentoFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> inutilizacoesFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> portalFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> guardianFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> usuarioFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> geralFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> entradaFiles = new ArrayList<ZipEntry>();
            List<ZipEntry> denegadaFiles = new ArrayList<ZipEntry>();

            ZipEntry manifest = null;
            ZipFile zipf = null;

            try {
                zipf = new ZipFile(new File(fileName));
                Enumeration<? extends ZipEntry> entries = zipf.entries();

                // Each entry goes to at most one group, the first prefix that matches. Names with
                // no known prefix are ignored.
                while (entries.hasMoreElements()) {
                    ZipEntry element = entries.nextElement();
                    if (!element.isDirectory()) {
                        String name = element.getName();
                        if (name.startsWith("emitente")) {
                            emitZipFiles.add(element);
                        } else if (name.startsWith("Saida/")) {
                            docSaidaFiles.add(element);
                        } else if (name.startsWith("Evento")) {
                            eventoFiles.add(element);
                        } else if (name.startsWith("Fila")) {
                            filaFiles.add(element);
                        } else if (name.startsWith("SaidaExtendido")) {
                            docSaidaExtFiles.add(element);
                        } else if (name.startsWith("Cancelamento")) {
                            cancelamentoFiles.add(element);
                        } else if (name.startsWith("Inutilizacao")) {
                            inutilizacoesFiles.add(element);
                        } else if (name.startsWith("Portal")) {
                            portalFiles.add(element);
                        } else if (name.startsWith("Guardian")) {
                            guardianFiles.add(element);
                        } else if (name.startsWith("Usuario")) {
                            usuarioFiles.add(element);
                        } else if (name.startsWith("Geral")) {
                            geralFiles.add(element);
                        } else if (name.startsWith("Entrada")) {
                            entradaFiles.add(element);
                        } else if (name.startsWith("Denegada")) {
                            denegadaFiles.add(element);
                        }
                    }

                    // Checked apart from the grouping and for directories too; if several entries
                    // start with MANIFEST, the last one seen wins.
                    if (element.getName().startsWith("MANIFEST")) {
                        manifest = element;
                    }

                }

                try {
                    // Stays empty when the archive has no manifest, and the comparison below then
                    // decides with that value.
                    String versao = "";

                    if (manifest != null) {
                        InputStream manifestIn = zipf.getInputStream(manifest);
                        Properties prop = new Properties();
                        prop.load(manifestIn);
                        // If the manifest has no VERSION key, this yields null and the equals call
                        // below throws. The catch then logs the error and the import is abandoned.
                        versao = (String) prop.get("VERSION");
                    }

                    String versaoSistema = "";
                    versaoSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema().getVersao();
                    // Requires an exact string match with the installed version; any difference
                    // aborts the whole import, logged only at debug level.
                    if (!versao.equals(versaoSistema)) {
                        LOGGER.debug("Importação de base não será realizada pois a versão do pacote de importação é incompatível com a versão do sistema.\r\nVersao do pacote: " + versao
                                + "\r\nVersao do sistema:" + versaoSistema);
                        return;
                    }
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    return;
                }

                // Groups are imported strictly one after another in this order, each fully
                // processed before the next starts. Reordering changes which data already exists
                // when later importers run.
                AbstractImportadorFactory impFac = AbstractImportadorFactory.getInstance();

                LOGGER.debug("Importando emitentes");
                importar(emitZipFiles, impFac.getImportadorEmitente(sobrescrever), zipf, "Emitente");

                LOGGER.debug("Importando filas");
                importar(filaFiles, impFac.getImportadorFila(sobrescrever), zipf, "Filas");

                LOGGER.debug("Importando documentos");
                importar(docSaidaFiles, impFac.getImportadorDocSaida(sobrescrever), zipf, "Documentos de saída");

                LOGGER.debug("Importando documentos extendidos");
                importar(docSaidaExtFiles, impFac.getImportadorDocSaidaExtendido(sobrescrever), zipf, "Dados extendidos dos documentos de saída");

                LOGGER.debug("Importando documentos de entrada");
                importar(entradaFiles, impFac.getImportadorDocEntrada(sobrescrever), zipf, "Documentos de entrada");

                LOGGER.debug("Importando eventos dos documentos de saída");
                importar(eventoFiles, impFac.getImportadorEvento(sobrescrever), zipf, "Eventos dos documentos de saída");

                LOGGER.debug("Importando cancelamentos");
                importar(cancelamentoFiles, impFac.getImportadorCancelamento(sobrescrever), zipf, "Cancelamentos");

                LOGGER.debug("Importando inutilizações");
                importar(inutilizacoesFiles, impFac.getImportadorInutilizacao(sobrescrever), zipf, "Inutilizacoes");

                LOGGER.debug("Importando documentos denegados");
                importar(denegadaFiles, impFac.getImportadorDenegada(sobrescrever), zipf, "Documentos denegados");

                LOGGER.debug("Importando portal B2B");
                // Optional module loaded by reflection. If the class or its boolean constructor is
                // absent, the group is skipped. Errors thrown while importing an entry are already
                // caught inside importar and never reach this catch.
                try {
                    Class<?> clazzImportadorPortalB2B = Class.forName("com.evbenix.portal.migracao.ImportadorPortalB2B");
                    IImportador importador = (IImportador) clazzImportadorPortalB2B.getConstructor(boolean.class).newInstance(sobrescrever);
                    importar(portalFiles, importador, zipf, "Portal B2B");
                } catch (Exception e) {
                    LOGGER.debug("Portal não encontrado, dados nao serão importados");
                }
                
                LOGGER.debug("Importando guardian");
                try {
                    Class<?> clazzImportadorGuardian = Class.forName("com.evbenix.guardian.migracao.ImportadorGuardian");
                    IImportador importador = (IImportador) clazzImportadorGuardian.getConstructor(boolean.class).newInstance(sobrescrever);
                    importar(guardianFiles, importador, zipf, "Guardian");
                } catch (Exception e) {
                    LOGGER.debug("Portal não encontrado, dados nao serão importados");
                }

                LOGGER.debug("Importando usuários");
                // Users and general settings use fixed importer classes; the settings importer is
                // built without the overwrite flag.
                importar(usuarioFiles, new ImportadorUsuario(sobrescrever), zipf, "Usuarios");

                LOGGER.debug("Importando configurações gerais");
                importar(geralFiles, new ImportadorConfigGeral(), zipf, "Configurações gerais");

                LOGGER.info("Importação finalizada");
            } catch (ZipException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
            } finally {
                // Always reached, so progressoGeral reads 100% after success, a version mismatch
                // or an I/O failure alike. closeQuietly also copes with zipf still being null when
                // the archive could not be opened.
                status.put("progressoGeral", "100%");
                IOUtils.closeQuietly(zipf);
            }

        }

        /**
         * Feeds each entry's stream to the importer in list order. It checks stop before each
         * entry, and a failing entry is logged without stopping the rest. Progress is i/size taken
         * after entry i: with 4 entries it reads 0%, 25%, 50% and 75%, then 100% after the loop.
         * An empty list jumps straight to 100%.
         */
        private void importar(List<ZipEntry> itens, IImportador importador, ZipFile zipf, String item) {
            status.put("itemAtual", item);
            for (int i = 0; i < itens.size() && !stop; i++) {
                ZipEntry zipEntry = itens.get(i);
                try {
                    InputStream inutIS = zipf.getInputStream(zipEntry);
                    importador.importar(inutIS);
                    status.put("progressoEmitente", ((int) (((float) i / (float) itens.size()) * 100)) + "%");
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
            status.put("progressoEmitente", "100%");
        }
    }

    /**
     * Export side of the migration, run on its own thread. The parameter object decides which
     * emitters and which sections go into the archive.
     */
    public static class ExportarBaseTask extends AbstractMigracaoBaseTask {

        /**
         * Set by interromper and checked before each optional section starts.
         */
        private boolean stop = false;
        /**
         * Stays null until run builds the output path, so status reports made before that carry a
         * null fileName.
         */
        private String fileName;
        private final ParametroExportacaoBase parametro;
        private final Map<String, String> status = new HashMap<String, String>();
        /**
         * Queue records gathered from every exporter that reports some. Being a set, a queue
         * referenced by several sections is written once, as decided by Fila's equals and
         * hashCode.
         */
        Set<Fila> filas = new HashSet<Fila>();

        public ExportarBaseTask(ParametroExportacaoBase parametro) {
            this.parametro = parametro;

            status.put("progressoGeral", "0%");
            status.put("progressoEmitente", "0%");
            status.put("emitenteAtual", "Carregando...");
            status.put("itemAtual", "Carregando...");
        }

        public ParametroExportacaoBase getParametro() {
            return parametro;
        }

        @Override
        public Map<String, String> getStatus() {
            status.put("cancelado", String.valueOf(stop));
            status.put("fileName", fileName);
            return status;
        }

        @Override
        public void interromper() {
            stop = true;
        }

        /**
         * A null exporter means the factory offers nothing for that section, so it is skipped
         * without touching status. Exporters built with the status map may update progress
         * themselves while writing. Afterwards their referenced queues are merged into filas for
         * the final Filas section.
         */
        private void exportar(ZipOutputStream zos, IExportador exportador, String item) {
            if (exportador == null) {
                return;
            }

            status.put("progressoEmitente", "0%");
            status.put("itemAtual", item);

            exportador.exportar(zos);

            Set<Fila> fila = exportador.getFila();

            if (fila != null && !fila.isEmpty()) {
                filas.addAll(fila);
            }

            status.put("progressoEmitente", "100%");
        }

        /**
         * The archive name carries the current time in milliseconds, which matches the filter in
         * getArquivosAntigos. The path is published through fileName before any data is written.
         */
        @Override
        public void run() {
            try {

                File file = new File("exportacao_base");
                file.mkdirs();
                file = new File(file, "exportacao_" + System.currentTimeMillis() + ".zip");
                fileName = file.getAbsolutePath();

                status.put("progressoGeral", "0%");
                Long start = System.currentTimeMillis();
                ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file));
                AbstractExportadorFactory expFac = AbstractExportadorFactory.getInstance();

                // Sections are written once per selected emitter, in this order, each gated by its
                // flag and by stop. Events have no flag of their own and follow
                // isExportarDocSaida.
                for (Integer codEmitente : getParametro().getEmitentes()) {
                    Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codEmitente);
                    // Shows the emitter's corporate name as the current item in progress reports.
                    status.put("emitenteAtual", emitente.getRazaoSocial());

                    if (getParametro().isExportarEmitente() && !stop) {
                        exportar(zos, expFac.getExportadorEmitente(emitente), "Cadastro do emitente");
                    }

                    if (getParametro().isExportarDocSaida() && !stop) {
                        exportar(zos, expFac.getExportadorDocSaida(status, emitente), "Documentos de saída");
                    }

                    if (getParametro().isExportarDadoExtendidoDocSaida() && !stop) {
                        exportar(zos, expFac.getExportadorDocSaidaExtendido(status, emitente), "Dados extendidos dos documentos de saída");
                    }

                    if (getParametro().isExportarDenegada() && !stop) {
                        exportar(zos, expFac.getExportadorDenegada(status, emitente), "Documentos denegados");
                    }

                    if (getParametro().isExportarDenegadaExtendido() && !stop) {
                        exportar(zos, expFac.getExportadorDenegadaExtendido(status, emitente), "Dados extendidos dos documentos denegados");
                    }

                    if (getParametro().isExportarDocSaida() && !stop) {
                        exportar(zos, expFac.getExportadorEvento(status, emitente), "Eventos do documento fiscal");
                    }

                    if (getParametro().isExportarDocEntrada() && !stop) {
                        exportar(zos, expFac.getExportadorDocEntrada(status, emitente), "Documentos de entrada");
                    }

                    if (getParametro().isExportarCancelamento() && !stop) {
                        exportar(zos, expFac.getExportadorCancelamento(status, emitente), "Cancelamentos");
                    }

                    if (getParametro().isExportarInutilizacao() && !stop) {
                        exportar(zos, expFac.getExportadorInutilizacao(emitente, status), "Inutilizacao");
                    }

                }

                // Runs after all per-emitter sections so that every collected queue is present. It
                // is not gated by a flag or by stop, so a cancelled export still writes its
                // queues.
                exportar(zos, expFac.getExportadorFila(status, filas), "Filas");

                // Optional module loaded by reflection with a Map constructor that receives the
                // status map. If it is missing, the section is skipped with only a debug log.
                if (getParametro().isExportarPortalB2B() && !stop) {
                    try {
                        Class<? extends IExportador> clazzExportadorPortalB2B = (Class<? extends IExportador>) Class.forName("com.evbenix.portal.migracao.ExportadorPortalB2B");
                        exportar(zos, clazzExportadorPortalB2B.getConstructor(Map.class).newInstance(status), "Portal B2B");
                    } catch (Exception e) {
                        LOGGER.debug("Portal B2B não encontrado, dados nao serão importados");
                    }
                }
                
                if (getParametro().isExportarGuardian() && !stop) {
                    try {
                        Class<? extends IExportador> clazzExportadorGuardian = (Class<? extends IExportador>) Class.forName("com.evbenix.guardian.migracao.ExportadorGuardian");
                        exportar(zos, clazzExportadorGuardian.getConstructor(Map.class).newInstance(status), "Guardian");
                    } catch (Exception e) {
                        LOGGER.debug("Guardian não encontrado, dados nao serão importados");
                    }
                }

                if (getParametro().isExportarUsuario() && !stop) {
                    exportar(zos, expFac.getExportadorUsuario(status), "Usuario e perfil");
                }

                // Always written, whatever the flags or cancellation.
                exportar(zos, expFac.getExportadorConfiguracaoGeral(status), "Configurações gerais");

                // The manifest is written last as a single VERSION=value line, the key the import
                // compares against its own version. If reading the version fails, the archive is
                // closed without a manifest.
                try {

                    String versao = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema().getVersao();
                    zos.putNextEntry(new ZipEntry("MANIFEST.MF"));
                    zos.write(("VERSION=" + versao).getBytes());
                    zos.flush();
                } catch (SQLException e) {
                    LOGGER.debug("Erro ao gerar arquivo MANIFEST.MF");
                    LOGGER.error(e.getMessage(), e);
                }

                // Closing writes the zip's central directory; an archive not closed here cannot be
                // read by ZipFile during import.
                zos.close();

                // Set only on the success path, so a failed export leaves the earlier progress
                // values in place.
                status.put("progressoGeral", "100%");
                status.put("progressoEmitente", "100%");

                // Integer division reports whole seconds, so a run of 1999 ms logs 1.
                LOGGER.debug("Tempo para exportar base:" + (System.currentTimeMillis() - start) / 1000);

            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (SQLException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (IllegalArgumentException e) {
                LOGGER.error(e.getMessage(), e);
            } catch (SecurityException e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
    }
}
